/*
 * Serializes a PersonRecord into JSON text with the Json from JsonProvider.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ContributionPlan

/**
 * Converts a ContributionPlan into a JSON string using its serializer and the Json from
 * JsonProvider.
 */
object Y7Encoder : (ContributionPlan) -> String {
    override fun invoke(p1: ContributionPlan): String =
        JsonProvider.json().encodeToString(ContributionPlan.serializer(), p1)
}
