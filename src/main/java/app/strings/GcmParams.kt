package app.strings

/** Symmetric cipher run with its own 12-byte IV and a 128-bit tag (see [CryptoUtil]). */
object GcmParams : FeatureDescriptor(StringLookup.a(40659), false)

/** Symmetric cipher initialised with the key alone. */
object GcmModeNoPadding : FeatureDescriptor(StringLookup.a(40657), false)

/** Asymmetric cipher initialised with the key alone. */
object ByteToHexString : FeatureDescriptor(StringLookup.a(40658), true)

/** [GcmParams], as the session and notification ciphers name it. */
typealias AscendingSortOrder = GcmParams

/** [ByteToHexString], as the notification key decryption names it. */
typealias ReverseSortOrder = ByteToHexString
