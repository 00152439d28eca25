/*
 * Runtime exception with no arguments whose message comes from StringDecoder.
 */
package com.obtavex.mobile.android.app

import app.StringDecoder

class ScreenReaderDetectionException : RuntimeException(StringDecoder.decode(31408))
