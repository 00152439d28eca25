/*
 * Subscribes to the status flow built from the application, sends any upstream error to
 * CatchHandler, and discards each emitted value.
 */
package app.strings

import app.notifications.StatusFlowSource as QueryBuilder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class CollectLambda(private val repository: MainApplication) {
    suspend fun collect() {
        QueryBuilder(repository)
            .observe()
            .catch { CatchHandler.handle(it) }
            .collect()
    }
}
