/*
 * Backs the offer detail screen by deriving, at construction, a link list, two document links,
 * boolean flags and an ordered list of annotation rows from one catalog item. Click handlers
 * report to the position tracker where applicable and then delegate to the view passed in.
 */
package app.offer.detail

import androidx.lifecycle.ViewModel
import app.annotation.Annotation2
import app.domain.CatalogItem
import app.domain.DivisionType
import app.domain.DocumentLink
import app.domain.OfferFlow
import app.investment.tracking.PositionTracker
import app.nav.model.NavigationTarget
import app.strings.LayoutIds3
import app.strings.StringIds
import app.ui6.UriHandler
import java.net.URI

class OfferDetailViewModel(
    private val view: OfferDetailView,
    val model: CatalogItem,
    val flow: OfferFlow,
) : ViewModel() {
    interface OfferDetailView : UriHandler {
        fun dismiss()
        fun showState(showStart: Boolean, showColor: Boolean, showFund: Boolean)
        fun showMap()
        fun openLink(uri: URI)
        fun navigateBack()
        fun openPositionFlow()
    }

    /**
     * Only entries of the fills list that are navigation targets are kept; a missing type or fills
     * list yields an empty list.
     */
    val offerLinks: List<NavigationTarget> = model.type?.fills?.filterIsInstance<NavigationTarget>() ?: emptyList()
    /**
     * Each document link is the first option with the matching type, or null when none matches,
     * which in turn drives the hasWebView and hasLookThrough flags.
     */
    private val webViewLink: DocumentLink? = findLink(DocumentLink.DocumentType.WEBVIEW)
    private val lookThroughLink: DocumentLink? = findLink(DocumentLink.DocumentType.LOOK_THROUGH)
    val hasDetails = model.type?.fees?.entries?.isNotEmpty() == true
    val hasPrimaryItems = model.type?.fills?.isNotEmpty() == true
    val flag = model.active
    val hasLookThrough = lookThroughLink != null
    val hasWebView = webViewLink != null


    /**
     * Rows appear in a fixed order: start, config, weight, color, each tag, fallback, then date; a
     * null property adds no row.
     */
    val rows = buildList {
        model.start?.let { date ->
            addRow(this, StringIds.ur, Annotation2.Value.RefValue(date))
        }
        model.config?.let { config ->
            addRow(
                this,
                titleFor(config.kind),
                Annotation2.Value.ObjectValue(config),
            )
        }
        model.weight?.let { ref ->
            addRow(this, StringIds.No, Annotation2.Value.NumberValue(ref.toDouble()))
        }
        model.color?.let { link ->
            addRow(this, StringIds.j, Annotation2.Value.RefValue(link))
        }

        // One row per tag; a tag whose kind has no title, such as UNKNOWN, is dropped by addRow.
        model.tags.forEach { ref ->
            addRow(
                this, titleFor(ref.kind),
                Annotation2.Value.ObjectValue(ref),
            )
        }
        model.fallback?.let { ref ->
            addRow(
                this,
                StringIds.Ng,
                Annotation2.Value.RefValue(ref),
            )
        }
        model.date?.let { desc ->
            addRow(
                this,
                StringIds.Dw,
                Annotation2.Value.DateValue(desc),
            )
        }
    }

    private fun addRow(list: MutableList<Annotation2.AnnotationItem>, title: Int?, value: Annotation2.Value) {
        // A null title means no row at all, e.g. a config of kind UNKNOWN gets null from titleFor
        // and nothing is added.
        title?.let {
            list.add(
                Annotation2.AnnotationItem(
                    Annotation2.Tag.MapTag(it),
                    value, LayoutIds3.r
                )
            )
        }
    }

    private fun findLink(type: DocumentLink.DocumentType): DocumentLink? =
        model.options.firstOrNull { it.type == type }

    /**
     * Maps each division kind to its row title resource; the when is an exhaustive expression, so
     * a new enum constant must be given a case here.
     */
    private fun titleFor(kind: DivisionType) =
        when (kind) {
            DivisionType.YTD -> StringIds.lO
            DivisionType.CASH_DIV -> StringIds.mE
            DivisionType.NAV_RESULT -> StringIds.mc
            DivisionType.INCOMPATIBLE -> StringIds.gk
            DivisionType.SINCE_START -> StringIds.wj
            DivisionType.UNKNOWN -> null
        }


    fun updateState() {
        // The fund section shows when the config or any tag has kind NAV_RESULT.
        val hasFund =
            model.config?.kind == DivisionType.NAV_RESULT ||
                model.tags.any { it.kind == DivisionType.NAV_RESULT }
        view.showState(
            showStart = model.start != null,
            showColor = model.color != null,
            showFund = hasFund,
        )
    }

    fun openUri(uri: URI) {
        view.closeUri(uri)
    }

    fun onLookThroughClick() {
        PositionTracker.trackLookThroughClick()
        // Tracking happens even when no look-through link exists; only the view call is skipped.
        lookThroughLink?.let { view.closeUri(it.link) }
    }

    fun onWebViewClick() {
        PositionTracker.trackMoreInfoClick()
        webViewLink?.let { view.closeUri(it.link) }
    }

    fun onBack() = view.navigateBack()

    fun onRetry() {
        PositionTracker.trackSellClick()
        view.openPositionFlow()
    }

    fun onDetails() = view.showMap()

    fun onOpenLink() {
        model.type?.fees?.endpoint?.let { view.openLink(it) }
    }

    /**
     * True exactly when updateState would request at least one of the start, color or fund
     * sections.
     */
    fun hasContent(): Boolean {
        return model.start != null || model.color != null ||
            model.config?.kind == DivisionType.NAV_RESULT ||
            model.tags.any { it.kind == DivisionType.NAV_RESULT }
    }

    fun onDismiss() {
        PositionTracker.trackBuyClick()
        view.dismiss()
    }

}
