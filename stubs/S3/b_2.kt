// Stand-in for the shrunk ML Kit text recognition client factory (S3.b_2), which no registry
// serves. Plain stand-in: no ML Kit module here, so the client asks for no optional feature.
package S3

import com.google.android.gms.common.api.OptionalModuleApi

/** Makes text recognizer clients. */
object b_2 {
    /** A client with [options]. */
    fun a(options: U3.a_2): OptionalModuleApi = OptionalModuleApi { emptyArray() }
}
