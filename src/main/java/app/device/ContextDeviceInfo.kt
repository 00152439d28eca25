package app.device

import android.content.Context
import app.config3.AccountInfo

/**
 * [createDeviceInfo] called on the context itself, as fragments and factories call it.
 */
fun Context.createDeviceInfo(): AccountInfo = createDeviceInfo(this)
