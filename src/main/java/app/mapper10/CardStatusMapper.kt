package app.mapper10

import app.billing.RequestState
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.AccessState

object CardStatusMapper {
    /**
     * The two known states map in declaration order to ACTIVE and PENDING. A custom state is
     * logged and becomes UNKNOWN instead of throwing.
     */
    fun mapCardStatus(state: AccessState): RequestState = when (state) {
        AccessState.FirstKnownValue -> RequestState.ACTIVE
        AccessState.SecondKnownValue -> RequestState.PENDING
        is AccessState.CustomKnownValue -> {
            AppLog.rootTree.log(
                ErrorFormatter.formatSimpleError(
                    AccessState::class, state.value
                )
            )
            RequestState.UNKNOWN
        }
    }
}
