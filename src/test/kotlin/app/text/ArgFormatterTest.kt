/*
 * Checks that ArgFormatter.formatArgs quotes strings and leaves numbers and null bare. It also
 * checks that nested lists get brackets, that items are joined with commas, and that no arguments
 * give an empty string.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArgFormatterTest {
    @Test
    fun argsAreQuotedAndListsBracketed() {
        assertEquals("'a',[1,'b',null],2", ArgFormatter.formatArgs(ArgFormatter.asList("a", listOf(1, "b", null), 2)))
        assertEquals("[]", ArgFormatter.formatArgs(listOf(emptyList<Any>())))
        assertEquals("", ArgFormatter.formatArgs(emptyList()))
    }
}
