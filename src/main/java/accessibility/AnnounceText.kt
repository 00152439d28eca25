package accessibility

import android.view.View
import app.inputfield.BaseField
import app.ui.util.announceText

/** Announces the fields' texts through [view]; [app.ui.util.announceText] with the view passed in. */
fun announceText(view: View, fields: List<BaseField>) = view.announceText(fields)
