// Stand-in for the shrunk name of Play services' OptionalModuleApi (R1.f_2), which no published
// jar holds under this name: the real com.google.android.gms.common.api.OptionalModuleApi.
package R1

/** An API whose module can be installed on demand. */
typealias f_2 = com.google.android.gms.common.api.OptionalModuleApi
