package app.strings

/**
 * The cipher a [CryptoUtil] call runs: [FeatureDescriptor.name] is its transformation, and
 * [FeatureDescriptor.isEnabled] says that it takes an asymmetric key.
 */
typealias CipherFunction = FeatureDescriptor
