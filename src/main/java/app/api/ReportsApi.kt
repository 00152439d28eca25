package app.api

import app.api2.ApiService3

/**
 * The investment-reports client (ApiService3, whose UrlFormatter builds the report file paths),
 * under the name the report repository holds it.
 */
typealias ReportsApi = ApiService3
