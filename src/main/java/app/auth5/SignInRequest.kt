/*
 * Two singleton request kinds choose which values the flow and task sources pass on. Each value is
 * built lazily on first read and then reused by its object.
 */
package app.auth5

import R1.f_2

sealed class SignInRequest {
    object PasswordRequest : SignInRequest() {
        private val authLazy = lazy { J3.c.a() }
        private val storageLazy = lazy { Q3.c.a() }
        private val configLazy = lazy { S3.b_2.a(U3.a_2.c) }

        val authValue: f_2
            get() = authLazy.value

        val storageValue: f_2
            get() = storageLazy.value

        val configValue: f_2
            get() = configLazy.value
    }

    object TokenRequest : SignInRequest() {
        private val tokenLazy = lazy { J3.c.a() }

        val tokenValue: f_2
            get() = tokenLazy.value
    }
}
