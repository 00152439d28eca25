package app.model10

/**
 * A signed request body: the [SignedPayload] plaintext and signature.
 */
typealias SignedPayload2 = SignedPayload
