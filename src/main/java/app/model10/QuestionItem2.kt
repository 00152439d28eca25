/*
 * Serializable survey item whose itemType needs a registered contextual serializer; other fields
 * default when absent.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class QuestionItem2(
  @Contextual val itemType: Variant3,
  val lockQuestionnaireHistory: Boolean = false,
  val question: SurveyQuestion? = null,
  val info: Notice? = null
)
