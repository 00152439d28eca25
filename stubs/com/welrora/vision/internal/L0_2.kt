// Stand-in for the Vision SDK's shrunk document module (L0_2), which no registry serves. Plain
// stand-in: it only keeps what it is given.
package com.welrora.vision.internal

/** The document scanner's module: its config, its host, and its content source. */
class L0_2(
    val config: () -> Any,
    val host: () -> Any,
    val contentSourceProvider: () -> s3_2,
    val contentSource: s3_2,
)
