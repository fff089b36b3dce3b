package hash

import java.security.MessageDigest

/** Checks an update file against the SHA-256 digest that came with it. */
object OtaHashChecker {
    /** Whether [sha256] (hex, either case) is the SHA-256 digest of [data]; false when it is missing. */
    @JvmStatic
    fun verifyHash(data: ByteArray, sha256: String?): Boolean {
        if (sha256 == null) return false
        val digest = MessageDigest.getInstance("SHA-256").digest(data)
        return digest.joinToString("") { "%02x".format(it) }.equals(sha256, ignoreCase = true)
    }
}
