/*
 * Groups optional per-step details for a workflow; every field defaults to null, so absent keys
 * decode as null and any subset may be set.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class WorkflowDetails(
    val questionnaireDetails: QuestionnaireDetails? = null,
    val inspectDetails: InspectDetails? = null,
    val signContractDetails: SignContractDetails? = null,
    val signProfileDetails: SignProfileDetails? = null,
    val informationDetails: InformationDetails? = null,
    val selectProfileDetails: SelectProfileDetails? = null,
    val selectOptionDetails: SelectOptionDetails? = null,
)
