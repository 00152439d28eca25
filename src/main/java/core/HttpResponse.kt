package core

/**
 * [app.strings.HttpResponse], under the package the request signer names it by.
 */
typealias HttpResponse = app.strings.HttpResponse
