package com.welrora.vision.internal

/**
 * The permission kinds of the scanner, under the shrunk name the scanner fragments use.
 */
typealias b5_2 = PermissionType

/** The result of one scan step, as [ScannerCallbacks.onStepResult] receives it. */
typealias StepResult = mrz.Result2
