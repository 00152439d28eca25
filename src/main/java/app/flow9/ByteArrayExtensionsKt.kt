/*
 * Element-wise XOR sized to the receiver; a shorter other array throws.
 */
package app.flow9

import kotlin.experimental.xor

fun ByteArray.xor(other: ByteArray): ByteArray = ByteArray(size) { (this[it] xor other[it]) }
