package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A fund plan as listed in an item page. Only title and isbn are required; the flags default to
 * false and the rest to null.
 */
@Serializable
data class Plan(
    val type: Variant? = null,
    val title: String,
    val isbn: String,
    val subtitle: String? = null,
    val free: Boolean = false,
    val tags: List<ResourceLink>? = null,
    val sample: Boolean = false,
    val price: Amount? = null,
    @Contextual val releaseDate: LocalDate? = null,
    val hidden: Boolean = false,
    val sortKey: String? = null,
    val source: String? = null,
    /** The code of the questionnaire the plan requires, if any. */
    val requiredQuestionnaireType: String? = null,
    /** The result of that questionnaire, if the user took it. */
    val questionnaireResult: QuestionnaireResult? = null,
)

/** A plan as an item of an [ItemPage]. */
typealias PageItem = Plan
