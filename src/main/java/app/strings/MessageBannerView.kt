package app.strings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible

/**
 * A banner with a title, an optional details line and an optional action button, shown by the
 * screens' headers for errors and empty results.
 */
class MessageBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: MessageBannerBinding = MessageBannerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shows [message] and [details]; the action button shows only with a non-null [actionLabel],
     * and a click runs [action]. A null details line is hidden.
     */
    fun showWithDetails(
        message: String?,
        details: String?,
        actionLabel: String?,
        action: (() -> Unit)?,
    ) {
        binding.titleText.text = message
        binding.detailsText.text = details
        binding.detailsText.isVisible = details != null
        binding.actionButton.text = actionLabel
        binding.actionButton.isVisible = actionLabel != null
        binding.actionButton.setOnClickListener { action?.invoke() }
        isVisible = true
    }

    /** [showWithDetails] under the name the blocking screen calls. */
    fun show(message: String?, details: String?, actionLabel: String?, action: (() -> Unit)?) =
        showWithDetails(message, details, actionLabel, action)

    /** [showWithDetails] without a details line. */
    fun showWithLabel(message: String?, actionLabel: String?, action: (() -> Unit)?) =
        showWithDetails(message, null, actionLabel, action)
}
