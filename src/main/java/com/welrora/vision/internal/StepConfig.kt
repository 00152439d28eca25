package com.welrora.vision.internal

/**
 * The configuration a scan step is built with. The steps only hand it on.
 */
class StepConfig
