/*
 * Growable bit sequence stored most-significant bit first, eight bits per IntArray slot, so bit n
 * lives in bits[n/8] under mask 0x80 ushr (n%8).
 */
package qr.encoder

class BitBuffer {

    private val initialCapacity = 32
    var bits = IntArray(initialCapacity)
        private set
    var size = 0
        private set

    private fun getBit(index: Int): Boolean {
        return bits[index / 8].ushr(7 - index % 8) and 1 == 1
    }

    /**
     * Writes the low len bits of val, highest first, e.g. appendBits(5, 3) appends 1, 0, 1.
     */
    fun appendBits(`val`: Int, len: Int) {
        for (i in 0 until len) {
            appendBit(`val`.ushr(len - i - 1) and 1 == 1)
        }
    }

    fun appendBit(bit: Boolean) {
        // When all eight bits of every slot are used, the array grows by 32 slots, which is 256
        // more bits.
        if (size == bits.size * 8) {
            bits = bits.copyOf(bits.size + initialCapacity)
        }
        if (bit)
            bits[size / 8] = bits[size / 8] or (0x80 ushr size % 8)
        this.size++
    }

    override fun toString(): String {
        val sbText = StringBuilder()
        for (bufferIdx in 0 until size) {
            sbText.append(if (getBit(bufferIdx)) '1' else '0')
        }
        return sbText.toString()
    }
}
