// Stand-in for the Vision SDK's shrunk context module (C_2), which no registry serves. Plain
// stand-in: it only keeps what it is given.
package com.welrora.vision.internal

import android.content.Context

/** The graph's context module: the app context and the scanner settings. */
class C_2(val context: Context, val config: q3_2)
