/*
 * Renders method arguments as one comma-separated string, quoting strings in single quotes and
 * bracketing lists; for example asList("a", 1, listOf("b", null)) formats as 'a',1,['b',null].
 */
package app.text

object ArgFormatter {
    private fun formatElement(elem: Any?): String {
        return if (elem is String) {
            "'${elem}'"
        } else {
            "${elem}"
        }
    }

     private fun formatList(list: List<Any?>): String {
        var res: String = "["
        for (elem in list) {
            res += (formatElement(elem) + ",")
        }
        // Drops the trailing comma, so an empty list gives []; a list nested inside a list is not
        // recursed into but printed with its own toString.
        return res.removeSuffix(",") + "]"
    }

    fun asList(vararg items: Any): List<Any> {
        return items.toMutableList()
    }

    fun formatArgs(methodArgs: List<Any>): String {
        var res: String = ""
        for (arg: Any in methodArgs) {
            val formatted = if (arg is List<*>) {
                formatList(arg)
            } else {
                formatElement(arg)
            }
            res += (formatted + ",")
        }
        return res.removeSuffix(",")
    }
}
