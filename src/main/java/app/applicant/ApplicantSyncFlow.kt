package app.applicant

import app.analytics2.AuthFlowObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import app.nav5.Destination
import app.nav5.Token
import app.model2.ParticipantType
import app.strings.ItemFlowSource

class ApplicantSyncFlow(
    private val types: List<ParticipantType> = listOf(
        ParticipantType.APPLICANT,
        ParticipantType.APP_BINDING_PERSON
    ),
    private val source: ApplicantFlowSource = ApplicantFlowSource(),
    private val useCase: AuthFlowObserver,
    private val config: ItemFlowSource = ItemFlowSource(),
) {

    /**
     * first runs once per token before auth starts. second runs once per hash before items are
     * observed.
     */
    fun sync(
        first: () -> Unit,
        second: () -> Unit,
    ) = source.flow().flatMapConcat { token: Token ->
        first()
        // flatMapConcat keeps tokens in order: a later token waits until this token's item flow
        // completes.
        useCase.authFlow(token).flatMapConcat { hash ->
            second()
            config.observeItems(
                types = types,
                destination = Destination.TokenDestination(
                    endpoint = hash,
                    token = token,
                )
            )
        }
    }

    /**
     * [sync] as biometric authentication runs it: [onBiometricSuccessCallback] runs per token before
     * auth starts, [onBiometricRetryCallback] per hash; each item observed emits Unit.
     */
    fun authenticate(
        onBiometricSuccessCallback: () -> Unit,
        onBiometricRetryCallback: () -> Unit,
    ): Flow<Unit> = sync(onBiometricSuccessCallback, onBiometricRetryCallback).map { }
}
