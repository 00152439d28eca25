/*
 * Wraps a RequirementList's requirements as an array inside a StringList.
 */
package app.mapping15

import booking.StringList
import app.model10.RequirementList

object ResponsePayloadMapper {

    fun toPayload(requirementList: RequirementList): StringList = StringList(requirementList.requirements.toTypedArray())
}
