@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.buffer

import okio.Buffer
import okio.Options
import okio.Segment

/**
 * Lowercase hex digits as bytes; the digit for the value n (0 to 15) sits at index n.
 */
val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Compares the bytes from [segmentPos] in [segment] onward, following the segment chain, with
 * `bytes[1 until bytesLimit]`.
 */
internal fun rangeEquals(
    segment: Segment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesLimit: Int
): Boolean {
    var segment = segment
    var segmentPos = segmentPos
    var limit = segment.limit
    var data = segment.data
    // Byte 0 of bytes is never compared here; only indexes 1 until bytesLimit are.
    var i = 1
    while (i < bytesLimit) {
        // When a segment runs out, move on to the next one. The chain must hold at least
        // bytesLimit - 1 bytes from segmentPos, or next!! fails.
        if (segmentPos == limit) {
            segment = segment.next!!
            data = segment.data
            segmentPos = segment.pos
            limit = segment.limit
        }
        if (data[segmentPos] != bytes[i]) return false
        segmentPos++
        i++
    }
    return true
}

fun Buffer.readUtf8Line(newline: Long): String {
    return when {
        // A '\r' just before the '\n' is dropped with it. The newline > 0 check keeps this from
        // reading index -1.
        newline > 0 && this[newline - 1] == '\r'.toByte() -> {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = readUtf8(newline - 1)
            skip(2L)
            result
        }
        else -> {
            // Read everything until '\n', then skip the '\n'.
            val result = readUtf8(newline)
            skip(1L) // Skip '\n'.
            result
        }
    }
}

/**
 * Walks the trie of [options] over this buffer and returns the index of the matching option, or
 * the last prefix option passed on the way (`-1` if none) when the bytes stop matching. Returns
 * `-2` instead when [selectTruncated] is set and the buffer ends before the trie does.
 */
fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer matches nothing.
    val s = head ?: return if (!selectTruncated) -1 else -2

    var buffer: Segment? = s
    var data = s.data
    var pos = s.pos
    var limit = s.limit

    val trie = options.trie
    var trieIndex = 0

    var prefixIndex = -1

    navigateTrie@
    while (true) {
        // Each node starts with [nodeOptions, selectChoiceWhenMatch]. A negative nodeOptions is
        // the negated length of a scan run; otherwise it is the number of branches.
        val nodeOptions = trie[trieIndex++]

        val selectChoiceWhenMatch = trie[trieIndex++]
        if (selectChoiceWhenMatch != -1) {
            prefixIndex = selectChoiceWhenMatch
        }

        // If we've exhausted this buffer, we're done.
        if (buffer == null) break

        val offset: Int
        if (nodeOptions < 0) {
            // This is a scan node: a run of bytes that must all match in order.

            val triePrefixLimit = -nodeOptions + trieIndex
            while (true) {
                if (data[pos++].toInt() and 0xff != trie[trieIndex++]) return prefixIndex

                val trieLimitReached = trieIndex == triePrefixLimit
                if (pos == limit) {
                    // Segments form a ring, so arriving back at s means the whole buffer has been
                    // read.
                    buffer = buffer!!.next!!
                    data = buffer.data
                    pos = buffer.pos
                    limit = buffer.limit
                    if (buffer === s) {
                        // The buffer ran out before the whole run was compared.
                        if (!trieLimitReached) break@navigateTrie
                        buffer = null // We've reached the end of this buffer
                    }
                }

                if (trieLimitReached) {
                    offset = trie[trieIndex]
                    break
                }
            }
        } else {
            // This is a select node: one byte chooses among several branches.

            val b0 = data[pos++].toInt() and 0xff

            // The branch bytes are followed by the same number of offsets, so the offset for
            // trie[i] is at trie[i + nodeOptions].
            val trieLimitIndex = trieIndex + nodeOptions
            while (true) {
                // No branch takes this byte.
                if (trieIndex == trieLimitIndex) return prefixIndex

                if (b0 == trie[trieIndex]) {
                    // We found a match!
                    offset = trie[trieIndex + nodeOptions]
                    if (pos == limit) {
                        buffer = buffer!!.next!!
                        data = buffer.data
                        pos = buffer.pos
                        limit = buffer.limit
                        if (buffer === s) {
                            buffer = null // We've reached the end of this buffer.
                        }
                    }
                    break
                }
                trieIndex++
            }
        }

        // A non-negative value is the matched option; a negative one is the next node to visit.
        if (offset >= 0) return offset
        // A negative offset is the trie index of the next node, negated.
        trieIndex = -offset
    }

    // Reached only when the buffer ran out before the trie did.
    if (selectTruncated) {
        return -2
    }
    return prefixIndex
}
