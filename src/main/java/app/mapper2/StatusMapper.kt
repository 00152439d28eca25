/*
 * Translates the domain PageRepository status into the API's StringEnum, and the when has no else
 * branch, so any new status needs a mapping here.
 */
package app.mapper2

import app.domain.PageRepository
import app.model10.StringEnum

internal object StatusMapper {

    fun toApiStatus(status: PageRepository): StringEnum = when (status) {
        PageRepository.PENDING -> StringEnum.ThirdValue
        PageRepository.EXECUTED -> StringEnum.FirstValue
        PageRepository.MONTHLY -> StringEnum.SecondValue
    }
}
