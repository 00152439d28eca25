/*
 * Models a radio choice as a sealed pair of variants, each holding a label, a selection flag and a
 * click callback.
 */
package app.ui.form

sealed class RadioOption {

    data class Standard(val label: String, val selected: Boolean, val onClick: () -> Unit) : RadioOption()

    /**
     * ChoiceList accepts only this variant.
     */
    data class Compact(val label: String, val selected: Boolean, val onClick: () -> Unit) : RadioOption()

    /** The name the radio rows read [selected] under. */
    val isSelected: Boolean
        get() = when (this) {
            is Standard -> selected
            is Compact -> selected
        }
}
