/*
 * Fetches one page by key as a Flow and maps it into a Notification. A ClientException with status
 * 400 is turned into MessageNotFoundException.
 */
package app.flows3

import app.api2.PageApi
import app.banner.Notification
import chat.mapper.ModelMapper
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.mobile.bankingusecase.message.MessageNotFoundException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class SafeFlows(private val api: PageApi = PageApi()) {
    fun observeSafe(key: String): Flow<Notification> =
        api.fetchPage(key)
            .catch { throwable ->
                // A 400 from the server means the message does not exist
                if (throwable is ClientException && throwable.statusCode == 400) {
                    throw MessageNotFoundException()
                }
                // Any other failure is rethrown unchanged. Because catch sits before map, it sees
                // only errors from fetchPage, never errors from ModelMapper.
                throw throwable
            }
            .map { ModelMapper.mapChatMessage(it) }

    companion object
}
