/*
 * Closed set of blocking errors: an outdated client carrying a URI, or maintenance carrying
 * ItemGroups.
 */
package com.obtavex.mobile.bankingservice.securetransport.appblockingerror

import app.model10.ItemGroups
import java.net.URI

sealed class AppBlockingException : RuntimeException() {
    data class ClientOutdated(val appStoreUri: URI) : AppBlockingException()

    data class ServerMaintenance(val jsonMaintenance: ItemGroups) : AppBlockingException()
}
