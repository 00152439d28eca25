/*
 * Holds three linked form fields whose required flags, enabled states and incoming text depend on
 * one another. In init, the text of all three fields is combined to decide which fields are
 * required and to set the toggle's state flow. The toggle's checked value, the others flow and the
 * constructor flags decide whether sender or data is enabled. onFieldChanged writes text into the
 * matching field's existing-text flow. The derived flows start false and are shared lazily in
 * viewModelScope.
 */
package app.search2

import app.form4.BooleanSetting
import app.form4.FormField
import app.validation.EmptyAction
import app.validation.SeparatorPatternValidator
import app.strings.bk_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

class SearchViewModel2(
    viewModelScope: CoroutineScope,
    excludedTag: Boolean,
    excludedComment: Boolean,
    typedSearch: Boolean,
    private val name: Int,
    others: StateFlow<Boolean>,
    idActive: String?,
    idCommented: String?
) {

    /**
     * Passed as the toggle's third flow; init sets it true only when all three fields are empty.
     */
    private val activeMessageMessagesOG = MutableStateFlow(true)

    /**
     * Required flag shared by sender and data; it stays true while the first field's text is null
     * or empty.
     */
    private val mediaIdOrData = MutableStateFlow(true)

    /**
     * Required flag for the first field; it stays true while sender and the cleaned data text are
     * both empty.
     */
    private val watchTagMetadata = MutableStateFlow(true)


    private val searchingSeq = MutableStateFlow<String?>(null)

    private val errorMessage = MutableStateFlow<String?>(null)

    private val applicationMessageAsStartValue = MutableStateFlow<String?>(null)

    /**
     * Starts with idCommented only when idActive is null or empty, because a non-empty idActive
     * prefills data instead.
     */
    val updateableStatusCritical = FormField(
        initialValue = if (idActive.isNullOrEmpty()) idCommented else null,
        enabledFlow = MutableStateFlow(true),
        required = watchTagMetadata,
        existingTextState = applicationMessageAsStartValue,
    )
    /**
     * True only when others is false and both excluded flags are set.
     */
    private val filtersQualifyUnary = others.mapLatest {
        it.not() && excludedTag && excludedComment
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    val keystoreSemaphoreSnapshot = BooleanSetting(
        true,
        filtersQualifyUnary,
        activeMessageMessagesOG
    )

    /**
     * Enables sender. With others false and both excluded flags true, only checked false gives
     * true, while lorem needs checked true, so the two fields are never enabled together.
     */
    private val searchAllowedInverse =
        others.combine(
            keystoreSemaphoreSnapshot.checked
        ) { searchBarEnabled: Boolean, searchOnStart: Boolean? ->
            searchBarEnabled.not() && excludedTag && (searchOnStart == false || excludedComment.not())
        }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    val sender = FormField(
        initialValue = null,
        enabledFlow = searchAllowedInverse,
        required = mediaIdOrData,
        existingTextState = errorMessage,
        filters = listOf(
            SeparatorPatternValidator(typedSearch)
        )
    )
    private val lorem = others.combine(
        keystoreSemaphoreSnapshot.checked
    ) { searchBarEnabled: Boolean, searchOnStart: Boolean? ->
        searchBarEnabled.not() && excludedComment && searchOnStart == true
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    val data = FormField(
        initialValue = idActive,
        enabledFlow = lorem,
        required = mediaIdOrData,
        existingTextState = searchingSeq,
        filters = listOf(
            EmptyAction
        )
    )

    init {
        // Recomputes the empty-state flags whenever any of the three fields changes.
        combine(
            updateableStatusCritical.textState,
            sender.textState,
            data.textState
        ) { active, commented, extra ->
            mediaIdOrData.value = active.isNullOrEmpty()

            // data's text passes through a replacement pattern from bk_2, so the empty checks
            // below use the replaced text, not the raw input.
            val cleanExtra =
                if (extra == null) null else Regex(bk_2.a(23365))
                    .replace(extra, bk_2.a(23366))

            watchTagMetadata.value = commented.isNullOrEmpty() && cleanExtra.isNullOrEmpty()

            activeMessageMessagesOG.value =
                active.isNullOrEmpty() && commented.isNullOrEmpty() && cleanExtra.isNullOrEmpty()
        }
            .launchIn(viewModelScope)
    }

    fun onFieldChanged(id: String, content: String) {
        // The id matching the bk_2 key feeds the first field. Any other id goes to data when the
        // toggle reports on, and to sender otherwise.
        when (id) {
            bk_2.a(23882) -> applicationMessageAsStartValue.value = content
            else -> if (keystoreSemaphoreSnapshot.isOn(keystoreSemaphoreSnapshot.value)) searchingSeq.value =
                content else errorMessage.value = content
        }
    }

}
