// Stand-in for a shrunk ML Kit client factory (Q3.c), which no registry serves.
// Plain stand-in: no ML Kit module here, so the client asks for no optional feature.
package Q3

import R1.f_2

/** Makes ML Kit clients. */
object c {
    /** A client with the default options. */
    fun a(): f_2 = f_2 { emptyArray() }
}
