package app.storage

import java.security.MessageDigest

/** Turns a name into a stable hexadecimal digest that can be used in a file name. */
object NameHasher {

    /**
     * The MD5 digest of [name]'s UTF-8 bytes in lowercase hex; a missing algorithm throws. The tree
     * doesn't name the digest, so preferences written by another build are not found under it.
     */
    @JvmStatic
    fun hash(name: String): String =
        MessageDigest.getInstance("MD5").digest(name.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
