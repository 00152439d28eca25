package option

import auth.AuthMethod
import java.net.URI

/** A host that lets the user pick among sign-in methods. */
interface OptionHost {
    /** Goes on with the chosen [method]. */
    fun selectMethod(method: AuthMethod)

    /** Shows the page at [uri] that explains the options. */
    fun setMessage(uri: URI)
}
