/*
 * Records analytics events for the document type screen: the view, clicks on the primary and
 * secondary document type controls, and a picked document type. Unlike the sibling screens, these
 * methods take the element, action and value strings from StringLookup by numeric id at call time
 * instead of from enum constants. Only the screen name comes from the ScreenId enum.
 */
package app.permission.analytics

import analytics.source.LoggerHolder
import app.strings.StringLookup
import tracking.AnalyticsTracker
import java.util.Locale

object DocumentTypeScreen {
    /** This object, for callers that ask for the instance. */
    val instance: DocumentTypeScreen get() = this

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName: String = ScreenId.DOCUMENT_TYPE.value

    fun trackScreenView() {
        screenProvider().trackScreenView(screenName)
    }

    fun trackPrimaryDocumentTypeClick() {
        // Each looked-up string is lowercased with Locale.ROOT, so the event text does not change
        // with the device locale, for example under Turkish dotted and dotless i rules.
        screenProvider().track(
            screenName,
            StringLookup.lookup(23833).lowercase(Locale.ROOT),
            StringLookup.lookup(23835).lowercase(Locale.ROOT),
            value = StringLookup.lookup(23836).lowercase(Locale.ROOT),
        )
    }

    fun trackSecondaryDocumentTypeClick() {
        screenProvider().track(
            screenName,
            StringLookup.lookup(23837).lowercase(Locale.ROOT),
            StringLookup.lookup(23839).lowercase(Locale.ROOT),
            value = StringLookup.lookup(23840).lowercase(Locale.ROOT),
        )
    }

    fun trackPickedDocumentType() {
        screenProvider().track(
            screenName,
            StringLookup.lookup(23841).lowercase(Locale.ROOT),
            StringLookup.lookup(23843).lowercase(Locale.ROOT),
            value = DocumentTypeElement.PICKED_DOCUMENT_TYPE.toString(),
        )
    }

    private enum class ScreenId(val value: String) {
        DOCUMENT_TYPE("Screen_identification_documentType")
    }

    private enum class DocumentTypeElement {
        INFO,
        CONTINUE,
        OPEN_DOCUMENT_TYPE_PICKER {
            override fun toString(): String {
                return StringLookup.lookup(42687)
            }
        },
        PICKED_DOCUMENT_TYPE {
            override fun toString(): String {
                return StringLookup.lookup(42693)
            }
        };
    }
}
