package app.mapper12

import app.data4.NamedDate
import app.model10.Person3

/**
 * 作者映射为简介
 */
internal fun toCount(rawData: Person3):NamedDate{
    // personId becomes targetId, and the date of birth becomes createdAt.
    return NamedDate(
        targetId = rawData.personId,
        title = rawData.name,
        createdAt = rawData.dateOfBirth
    )
}
