package app.mapper12

import app.data4.NamedDate
import app.model10.Person3

/**
 * 作者映射为简介
 */
internal fun toCount(rawData: Person3):NamedDate{
    // personId becomes first, the name second, and the date of birth the date.
    return NamedDate(
        first = rawData.personId,
        second = rawData.name,
        date = rawData.dateOfBirth
    )
}
