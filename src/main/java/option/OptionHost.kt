package option

import auth.AuthMethod

/** A host that lets the user pick among sign-in methods. */
interface OptionHost {
    /** Goes on with the chosen [method]. */
    fun onAuthMethodSelected(method: AuthMethod)

    /** [onAuthMethodSelected] under the name the view models call. */
    fun selectMethod(method: AuthMethod) = onAuthMethodSelected(method)
}
