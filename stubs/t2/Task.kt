// Stand-in for the obfuscated name of Play services' Task (package t2), which no published jar
// holds under this name: the real com.google.android.gms.tasks.Task.
package t2

/** A Play services task. */
typealias j<T> = com.google.android.gms.tasks.Task<T>
