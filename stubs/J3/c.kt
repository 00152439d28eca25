// Stand-in for the shrunk ML Kit barcode scanning client factory (J3.c), which no registry serves.
// Plain stand-in: no ML Kit module here, so the client asks for no optional feature.
package J3

import com.google.android.gms.common.api.OptionalModuleApi

/** Makes barcode scanner clients. */
object c {
    /** A client with the default options. */
    fun a(): OptionalModuleApi = OptionalModuleApi { emptyArray() }
}
