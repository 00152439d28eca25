package app.model10

import api.client.core.ApiResponse

/** The raw answer to a change-pin request, as [app.api2.RequestFlows2.changePinFlow] emits it. */
typealias SyncResponse = ApiResponse
