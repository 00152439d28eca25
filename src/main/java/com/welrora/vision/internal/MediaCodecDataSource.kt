package com.welrora.vision.internal

/**
 * The source of camera frames the vision view's preview shows.
 */
interface MediaCodecDataSource
