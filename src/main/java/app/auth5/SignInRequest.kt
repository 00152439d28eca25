/*
 * Defines two sign-in variants as singleton objects. Each holds OptionalModuleApi values that are
 * built on first access and then reused for every later read through the getters.
 */
package app.auth5

import com.google.android.gms.common.api.OptionalModuleApi

sealed class SignInRequest {
    object PasswordRequest : SignInRequest() {
        private val authLazy = lazy { J3.c.a() }
        private val storageLazy = lazy { Q3.c.a() }
        private val configLazy = lazy { S3.b_2.a(U3.a_2.c) }

        val authValue: OptionalModuleApi
            get() = authLazy.value

        val storageValue: OptionalModuleApi
            get() = storageLazy.value

        val configValue: OptionalModuleApi
            get() = configLazy.value
    }

    object TokenRequest : SignInRequest() {
        /**
         * This runs the same expression as authLazy, but in its own lazy holder, so it is
         * evaluated separately.
         */
        private val tokenLazy = lazy { J3.c.a() }

        val tokenValue: OptionalModuleApi
            get() = tokenLazy.value
    }
}
