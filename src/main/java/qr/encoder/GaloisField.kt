package qr.encoder

/**
 * Arithmetic tables of GF(256) with the QR code polynomial x^8 + x^4 + x^3 + x^2 + 1.
 */
object GaloisField {
    private val expTable = IntArray(256)
    private val logTable = IntArray(256)

    init {
        var x = 1
        for (i in 0 until 255) {
            expTable[i] = x
            logTable[x] = i
            x = x shl 1
            if (x >= 256) x = x xor 0x11D
        }
        expTable[255] = expTable[0]
    }

    /** 2 to the power [n], for any non-negative [n]. */
    fun exp(n: Int): Int = expTable[n % 255]

    /** The power of 2 that gives [n], for n from 1 to 255. */
    fun log(n: Int): Int = logTable[n]
}
