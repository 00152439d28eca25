// Stand-in for the shrunk ML Kit text recognizer options (U3.a_2), which no registry serves.
package U3

/** Text recognizer options. */
class a_2 private constructor() {
    companion object {
        /** The default options. */
        val c = a_2()
    }
}
