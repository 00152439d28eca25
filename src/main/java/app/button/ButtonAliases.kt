package app.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The size of a button, under the name that some callers use. */
typealias ButtonStyle = ButtonSize

/** The state of a button, under the name that some callers use. */
typealias ButtonState = ItemState

/** A button's label, tag, state and action, under the name that some callers use. */
typealias ButtonModel = TaggedItem

/** A button's label, tag, state and action, under the name that [ButtonComponents] uses. */
typealias Caption = TaggedItem

/** A button's item with its outcome, under the name that the splash screen uses. */
typealias BookingKind = ButtonConfig

/** The variant of a chip, under the name that some callers import. */
typealias ChipVariant = ChipSpec.ChipVariant

/** [ActionButton], the filled button, under the name that some screens use. */
@Composable
fun PrimaryButton(item: TaggedItem, modifier: Modifier = Modifier, size: ButtonSize = ButtonSize.Small) =
    ActionButton(item = item, modifier = modifier, size = size)

/** [LoadingButton], the outlined button, under the name that some screens use. */
@Composable
fun SecondaryButton(item: TaggedItem, modifier: Modifier = Modifier, size: ButtonSize = ButtonSize.Small) =
    LoadingButton(item = item, modifier = modifier, size = size)

/** A button's [label] and the action it runs on click, as the screens that call it a spec build it. */
fun ActionSpec(label: String, onClick: () -> Unit): TaggedItem = TaggedItem(name = label, content = onClick)

/** [LoadingButton], the outlined button, under the name that the confirmation screens use. */
@Composable
fun SecondaryActionButton(item: TaggedItem, modifier: Modifier = Modifier, size: ButtonSize = ButtonSize.Small) =
    LoadingButton(item = item, modifier = modifier, size = size)
