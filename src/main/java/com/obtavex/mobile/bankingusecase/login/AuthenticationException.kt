package com.obtavex.mobile.bankingusecase.login

import app.model2.ParticipantType

/**
 * Unchecked, with no message; subclasses carry their details as properties instead.
 */
sealed class AuthenticationException : RuntimeException() {

    /**
     * The user is not authorized; [userType] tells which kind of user was refused.
     */
    data class Unauthorized(val userType: ParticipantType) : AuthenticationException()
}
