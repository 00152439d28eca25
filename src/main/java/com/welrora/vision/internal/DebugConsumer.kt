package com.welrora.vision.internal

/**
 * Receives the scanner's debug output, which the vision view's debug view shows.
 */
interface DebugConsumer
