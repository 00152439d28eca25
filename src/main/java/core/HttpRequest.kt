package core

/**
 * [app.strings.HttpRequest], under the package the request signer names it by.
 */
typealias HttpRequest = app.strings.HttpRequest
