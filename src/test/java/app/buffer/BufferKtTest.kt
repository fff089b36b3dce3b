/*
 * Checks selectPrefix and readUtf8Line on okio buffers. selectPrefix gives the index of the
 * matched option and -1 when nothing matches. With its flag set to true, it gives -2 when the data
 * stops inside an option, as "PO" does for "POST". readUtf8Line, given the newline's index, leaves
 * out the "\r" before it.
 */
package app.buffer

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.Options
import org.junit.Assert.assertEquals
import org.junit.Test

class BufferKtTest {
    @Test
    fun selectsOptionsAndReadsLinesOverTheBufferSegments() {
        val options = Options.of("GET".encodeUtf8(), "PUT".encodeUtf8(), "POST".encodeUtf8())
        assertEquals(2, Buffer().writeUtf8("POST /x").selectPrefix(options, false))
        assertEquals(0, Buffer().writeUtf8("GETX").selectPrefix(options, false))
        assertEquals(-1, Buffer().writeUtf8("PUSH").selectPrefix(options, false))
        assertEquals(-1, Buffer().writeUtf8("PO").selectPrefix(options, false))
        assertEquals(-2, Buffer().writeUtf8("PO").selectPrefix(options, true))

        val lines = Buffer().writeUtf8("one\r\ntwo\nthree")
        assertEquals("one", lines.readUtf8Line(lines.indexOf('\n'.code.toByte())))
        assertEquals("two", lines.readUtf8Line(lines.indexOf('\n'.code.toByte())))
        assertEquals("three", lines.readUtf8())
    }
}
