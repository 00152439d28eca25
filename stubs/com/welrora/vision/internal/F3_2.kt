// Stand-in for the Vision SDK's shrunk selfie module (F3_2), which no registry serves. Plain
// stand-in: it only keeps what it is given.
package com.welrora.vision.internal

/** The selfie scanner's module: its config, its host, and its transform module. */
class F3_2(
    val config: () -> Any,
    val host: () -> Any,
    val transformModuleProvider: () -> m4_2,
    val transformModule: m4_2,
)
