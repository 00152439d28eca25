/*
 * Turns a split secret into item lists by chaining three flows. Each token from the applicant flow
 * source is paired with the secret to get a hash from the session token source. That hash becomes
 * the endpoint of a plain destination, and items of the configured participant types are observed
 * there.
 */
package app.applicant

import app.config3.SplitSecret
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import app.lookup.SessionTokenSource
import app.nav5.Destination
import app.model2.ParticipantType
import app.strings.ItemFlowSource

class ApplicantSearchFlow(
    private val types: List<ParticipantType> = listOf(
        ParticipantType.APPLICANT,
        ParticipantType.APP_BINDING_PERSON
    ),
    private val source: ApplicantFlowSource = ApplicantFlowSource(),
    private val repository: SessionTokenSource = SessionTokenSource(),
    private val config: ItemFlowSource = ItemFlowSource(),
) {

    /**
     * flatMapConcat drains each inner flow before it takes the next token or hash. An item flow
     * that never completes therefore holds back all later tokens, and nothing runs until the
     * result is collected.
     */
    fun search(
        item: SplitSecret,
    ) = source.flow().flatMapConcat { token ->
        repository.tokenFlow(
            factor = item,
            additionalToken = token,
        ).flatMapConcat { hash ->
            config.observeItems(
                types = types,
                destination = Destination.PlainDestination(endpoint = hash)
            )
        }
    }

    /** The same as [search], under the name the PIN sign-in uses; emits Unit for each item list. */
    fun authorize(pin: SplitSecret): Flow<Unit> = search(pin).map { }
}
