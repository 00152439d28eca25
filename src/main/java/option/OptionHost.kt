package option

import auth.AuthMethod

/** A host that lets the user pick among sign-in methods. */
interface OptionHost {
    /** Goes on with the chosen [method]. */
    fun selectMethod(method: AuthMethod) = onAuthMethodSelected(method)

    /** The same as [selectMethod], under the name the account type flow implements. */
    fun onAuthMethodSelected(method: AuthMethod)
}
