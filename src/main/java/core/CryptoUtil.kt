package core

/**
 * [app.strings.CryptoUtil], under the package the request signer names it by.
 */
typealias CryptoUtil = app.strings.CryptoUtil
