package com.obtavex.ui.viewmodel.telmevel

import app.model14.Command

/**
 * Signing with [telmeVelMethod] failed.
 */
class TelmeVelFailedException(val telmeVelMethod: Command) : Exception()
