// Stand-in for a shrunk ML Kit client factory (Q3.c), which no registry serves.
// Plain stand-in: no ML Kit module here, so the client asks for no optional feature.
package Q3

import com.google.android.gms.common.api.OptionalModuleApi

/** Makes ML Kit clients. */
object c {
    /** A client with the default options. */
    fun a(): OptionalModuleApi = OptionalModuleApi { emptyArray() }
}
