package app.checker

import app.config3.AccountInfo
import app.network6.StatusRepository
import messages2.LabeledDuration
import kotlinx.coroutines.flow.Flow

/**
 * Pairs the device through [StatusRepository.fetchWithCache], sending the entered [value] as the
 * client key. [bindingId] names the binding the caller loads for; the request does not carry it.
 */
class LoadingChecker(private val repository: StatusRepository = StatusRepository()) {
    fun check(account: AccountInfo, value: Any, bindingId: String): Flow<LabeledDuration> =
        repository.fetchWithCache(account, value.toString())
}
