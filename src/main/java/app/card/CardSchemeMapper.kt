package app.card

import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.TaskType
import app.model7.CardScheme
import app.strings.StringLookup

object CardSchemeMapper {

    /**
     * Maps a [TaskType] to the matching [CardScheme].
     *
     * [TaskType.Standard] maps to Mastercard and [TaskType.Empty] to Visa.
     * Any other type is logged and mapped to [CardScheme.UNKNOWN].
     */
    fun toCardScheme(type: TaskType): CardScheme {
        // The when must stay exhaustive because it is the return value, so adding a TaskType
        // subtype fails to compile until it is mapped here.
        return when (type) {
            TaskType.Standard -> CardScheme.MASTERCARD
            TaskType.Empty -> CardScheme.VISA
            is TaskType.Custom -> {
                // Custom types are logged and not rejected, so this mapping loses information;
                // passing the resulting UNKNOWN to toCardType throws.
                AppLog.logger.log(
                    ErrorFormatter.formatSimpleError(TaskType::class, type.value)
                )
                CardScheme.UNKNOWN
            }
        }
    }

    /**
     * Maps a [CardScheme] back to the matching [TaskType]. Inverse of [toCardScheme].
     *
     * Only supported schemes are accepted: [CardScheme.MASTERCARD] and [CardScheme.VISA].
     * Any other scheme is rejected with an [IllegalArgumentException].
     */
    fun toCardType(scheme: CardScheme): TaskType {
        return when (scheme) {
            CardScheme.MASTERCARD -> TaskType.Standard
            CardScheme.VISA -> TaskType.Empty
            // UNKNOWN cannot map back to a Custom type because the original value is not kept, so
            // it throws instead.
            CardScheme.UNKNOWN -> {
                throw IllegalArgumentException(
                    ErrorFormatter.formatSimpleError(CardScheme::class, StringLookup.get(22864))
                )
            }
        }
    }
}
