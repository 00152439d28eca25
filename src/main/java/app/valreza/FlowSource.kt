package app.valreza

import app.api2.ApiService

/**
 * Exposes the flow provided by [ApiService].
 */
class FlowSource(
    private val api: ApiService = ApiService()
) {
    /**
     * Delegates directly, so every call goes through fetchPost again.
     */
    fun flow() = api.fetchPost()
}
