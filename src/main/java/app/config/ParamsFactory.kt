package app.config

import app.config3.AccountInfo
import app.config3.RequestConfig
import encoding.BytesEncoder

/**
 * Builds the headers the chat host appends to each of its requests, from the app's settings and
 * the device it runs on.
 */
object ParamsFactory {

    /**
     * The headers' names and the way [deviceInfo] is put into them (with [encoder]) are not part of
     * this source, as [SettingsFactory] holds no host lists: so no header is built, and the map is
     * empty.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildParams(config: RequestConfig, deviceInfo: AccountInfo, encoder: BytesEncoder): Map<String, String> =
        emptyMap()
}
