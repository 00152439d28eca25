package app.http

/**
 * Answers an authentication challenge: given the response that carried it and the route it came
 * over (null when there is none), gives the request to send instead, or null to give up.
 */
interface AuthHandler {
    fun authenticate(fieldCheck: FieldCheck?, response: Response): HttpResponse?
}
