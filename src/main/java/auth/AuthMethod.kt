package auth

/**
 * A way to register the app with the bank; the resource lists name them by these constants.
 */
enum class AuthMethod {
    APP_BINDING,
    APP_TO_APP_BINDING,
    PARENT_TO_JUNIOR_BINDING,
    DIGIPASS,
    USERNAME_PASSWORD
}
