package model3

import java.net.URI

/**
 * An error that the bank's backend reported, as ErrorMapper builds it from a problem response or
 * a stored error.
 *
 * @property message Text of the error
 * @property title Optional heading
 * @property error Kind of the error; null when the response named no code
 * @property errorUrl Optional link that goes with the error
 * @property fieldId Input field that the error points at, if any
 */
data class AccountEvent(
    val message: String,
    val title: String? = null,
    val error: ErrorEvent? = null,
    val errorUrl: URI? = null,
    val fieldId: String? = null,
) {
    /** The kind of the error, under the name the auth prompt reads. */
    val errorEvent: ErrorEvent?
        get() = error

    /** The link of the error, under the name the auth prompt opens it by. */
    val redirectUri: URI?
        get() = errorUrl

    /** The kind of the error, under the name that error screens read. */
    val type: ErrorEvent?
        get() = error

    /** The link of the error, under the name that error screens read. */
    val link: URI?
        get() = errorUrl

    /** The link of the error, under the name that redirect handling reads. */
    val uri: URI?
        get() = errorUrl

    /** Kinds of backend error, one for each error code that ErrorMapper maps. */
    enum class ErrorEvent {
        AUTH_FAILED,
        SIGNING_REQUIRED,
        SIGNING_FAILED,
        BIOMETRIC_AUTH_DISABLED,
        BLOCKED,
        BLOCKING_ERROR,
        CLIENT_OUTDATED,
        GENERAL,
        INVALID_SIGNATURE,
        MISSING_REQUEST_HEADERS,
        SESSION_EXPIRED,
        TEMPORARILY_UNAVAILABLE,
        REDIRECT,
        VALIDATION,
        SUPPORTED_IN_OLD_IB,
        UNKNOWN,
    }
}

/** The kind of a backend error, under its short name. */
typealias ErrorEvent = AccountEvent.ErrorEvent
