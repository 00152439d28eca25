/*
 * Builds a ChoiceList from a response by mapping each template message through
 * ActionMapper.toModel. Only the non-null targets are kept, in message order.
 */
package mapping

import app.model10.Response
import app.model10.TemplateMessage
import app.nav.model.ChoiceList
import app.nav.model.NavigationTarget

object ListMapper {

    fun mapList(
        response: Response
    ): ChoiceList {
        // A null message list is treated as empty, which gives an empty ChoiceList.
        val messages: List<TemplateMessage> = response.messages.orEmpty()
        val targets = mutableListOf<NavigationTarget>()
        messages.forEach { message ->
            ActionMapper.toModel(message)?.let { targets.add(it) }
        }
        return ChoiceList(targets)
    }
}
