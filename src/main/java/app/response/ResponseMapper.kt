package app.response

import app.model10.Party
import app.relation.RelationSummary

/**
 * The id is stored in the summary as its toString text.
 */
object ResponseMapper {
    /***
     * Convert a [Party] to a [RelationSummary].
     *
     * @param party model to convert
     * @return relation summary built from the model's name and id
     */
    fun toModel(party: Party) = RelationSummary(party.displayName, party.partyUUID.toString())
}
