package dialogbutton

import app.button.TaggedItem

/** A dialog's button with its [text] and [onClick] action, as the dialogs take it: a [TaggedItem]. */
fun DialogButton(text: String, onClick: () -> Unit): TaggedItem = TaggedItem(name = text, content = onClick)
