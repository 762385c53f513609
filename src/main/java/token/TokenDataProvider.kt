/*
 * Fetches token data as JSON, with or without a Context, using keys built once per instance. Its
 * "md" entry is rewritten in place and the same object is returned.
 */
package token

import android.content.Context
import com.ironsource.environment.globaldata.c_2
import com.ironsource.environment.globaldata.d_2
import org.json.JSONObject

class TokenDataProvider {

    private val tokenKeys = TokenKeys.createTokenKeys()
    private val globalDataReader = c_2()

    fun getTokenData(): JSONObject {
        val tokenData = globalDataReader.a(tokenKeys)
        return processMetaData(tokenData)
    }

    fun getTokenDataForContext(context: Context): JSONObject {
        val tokenData = globalDataReader.a(context, tokenKeys)
        return processMetaData(tokenData)
    }

    private fun processMetaData(tokenData: JSONObject): JSONObject {
        val metaData = d_2.b(tokenData.optJSONObject("md"))
        // A null result leaves any existing "md" value unchanged.
        if (metaData != null) {
            tokenData.put("md", metaData)
        }
        return tokenData
    }
}
