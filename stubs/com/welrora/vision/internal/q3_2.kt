// Stand-in for the Vision SDK's shrunk scanner settings (q3_2), which no registry serves. Plain
// stand-in: it only keeps the config it is made from.
package com.welrora.vision.internal

/** The scanner settings, made from a scanner fragment's config. */
class q3_2 private constructor(val config: Any, val startAutomatically: Boolean?) {
    companion object f {
        /** Settings from [config], with whether scanning starts by itself. */
        fun initFrom(config: Any, startAutomatically: Boolean): q3_2 = q3_2(config, startAutomatically)

        /** Settings from [config] alone; no start flag is given. */
        fun initFrom(config: Any): q3_2 = q3_2(config, null)
    }
}
