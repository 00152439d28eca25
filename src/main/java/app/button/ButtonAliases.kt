package app.button

/** The size of a button, under the name that some callers use. */
typealias ButtonStyle = ButtonSize

/** The state of a button, under the name that some callers use. */
typealias ButtonState = ItemState

/** A button's label, tag, state and action, under the name that some callers use. */
typealias ButtonModel = TaggedItem

/** A button's label, tag, state and action, under the name that [ButtonComponents] uses. */
typealias Caption = TaggedItem

/** The variant of a chip, under the name that some callers import. */
typealias ChipVariant = ChipSpec.ChipVariant
