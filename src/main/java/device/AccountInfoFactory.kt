package device

import android.content.Context
import app.config3.AccountInfo
import app.device.createDeviceInfo

/**
 * The description of this device, under the name the out-of-band flow calls it by.
 */
fun createAccountInfo(context: Context): AccountInfo = createDeviceInfo(context)
