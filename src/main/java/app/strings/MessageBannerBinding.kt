package app.strings

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The views of a [MessageBannerView], inflated from the message banner layout into the view
 * itself.
 */
class MessageBannerBinding private constructor(
    private val rootView: MessageBannerView,
    val container: LinearLayout,
    val titleText: TextView,
    val detailsText: TextView,
    val actionButton: Button,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: MessageBannerView): MessageBannerBinding {
            inflater.inflate(R.layout.message_banner, parent)
            return MessageBannerBinding(
                parent,
                parent.findViewById<LinearLayout>(R.id.banner_container)!!,
                parent.findViewById<TextView>(R.id.banner_title)!!,
                parent.findViewById<TextView>(R.id.banner_details)!!,
                parent.findViewById<Button>(R.id.banner_action)!!,
            )
        }
    }
}
