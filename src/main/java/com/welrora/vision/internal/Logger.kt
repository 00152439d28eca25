package com.welrora.vision.internal

import app.logging.AppLog

/** The debug log of the camera code. */
internal object Logger {
    fun debug(message: () -> String) {
        AppLog.rootTree.debug(message())
    }
}
