// Stands in for the shrunk Material alert dialog builder (b_2 in the minified Material library):
// each shrunk method hands its work to the real MaterialAlertDialogBuilder.
package B2

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class b_2 : MaterialAlertDialogBuilder {
    constructor(context: Context) : super(context)
    constructor(context: Context, overrideThemeResId: Int) : super(context, overrideThemeResId)

    /** setMessage. */
    fun h(message: CharSequence?): b_2 = apply { setMessage(message) }

    /** setPositiveButton. */
    fun m(text: CharSequence?, listener: DialogInterface.OnClickListener?): b_2 = apply { setPositiveButton(text, listener) }

    /** setNeutralButton. */
    fun j(text: CharSequence?, listener: DialogInterface.OnClickListener?): b_2 = apply { setNeutralButton(text, listener) }

    /** setCancelable. */
    fun e(cancelable: Boolean): b_2 = apply { setCancelable(cancelable) }

    /** setOnCancelListener. */
    fun k(listener: DialogInterface.OnCancelListener?): b_2 = apply { setOnCancelListener(listener) }

    /** setSingleChoiceItems. */
    fun o(items: Array<out CharSequence>?, checkedItem: Int, listener: DialogInterface.OnClickListener?): b_2 =
        apply { setSingleChoiceItems(items, checkedItem, listener) }
}
