package analytics.reporting

import analytics.events.EventBuilder
import analytics.source.AccessibilityState
import analytics.source.FeedbackCategories
import analytics.tracking.AnalyticsTracker
import android.content.Context
import app.domain2.AppFeature
import app.logging.Logging
import app.prefs2.ConfigSource
import app.prefs2.PrefsManager
import app.prefs2.SessionOptions
import app.strings.StringLookup

/**
 * This class allows for reporting data to an analytics server.
 */
class ReportSender(
    context: Context,
    config: ConnectionConfig,
    private val playServicesVersion: String,
    private val accessibility: AccessibilityState,
) : AnalyticsTracker {

    private val clientVersion: String = config.clientVersion
    private val request: ConfigSource

    /**
     * The client parameters to report to an analytics server.
     */
    private enum class ClientParam(val code: Int) {
        /**
         * The client version.
         */
        CLIENT_VERSION(1),

        /**
         * The device model.
         */
        DEVICE_MODEL(4),

        /**
         * The font scaling percentage of the device as a string.
         */
        A11Y_FONT_SCALING_PERCENTAGE(5),

        /**
         * Boolean for whether Bolding Text is enabled.
         */
        A11Y_BOLD_TEXT(6),

        /**
         * Boolean for whether Increased Contrast is enabled.
         */
        A11Y_INCREASED_CONTRAST(7),

        /**
         * Boolean for whether high contrast text is enabled.
         */
        A11Y_HIGH_CONTRAST_TEXT(8),

        /**
         * Boolean for whether a screen reader is enabled.
         */
        A11Y_SCREEN_READER(9),

        /**
         * Boolean for whether Dark Mode is enabled.
         */
        A11Y_DARK_MODE(10),

        /**
         * Boolean for whether an external keyboard is attached.
         */
        A11Y_EXTERNAL_KEYBOARD(11),

        /**
         * Boolean for whether Assistive Touch is enabled.
         */
        A11Y_ASSISTIVE_TOUCH(12),

        /**
         * The enabled remote feature toggles.
         */
        REMOTE_FEATURE_TOGGLES_ENABLED(14),

        /**
         * Google Play Services Version
         */
        PLAY_SERVICES_VERSION(15)
    }

    /**
     * Opens one session from the URI and font scaling, both turned into strings, and configures it
     * once. Every send method reuses this request.
     */
    init {
        @Suppress("SpellCheckingInspection")
        val options = SessionOptions.of(config.uri.toString(), config.fontScaling.toString())
        // Initialize and configure the request
        @Suppress("SpellCheckingInspection")
        val requestValue: ConfigSource = PrefsManager.getInstance(context)
            .openSession(options)

        // Seconds are multiplied as a Long before narrowing to Int milliseconds, so 30 seconds
        // gives 30000.
        requestValue.timeoutMillis = (config.timeoutSeconds * 1000).toInt()
        requestValue.isCacheEnabled = true
        requestValue.retryOnFailure = false
        requestValue.isDebug = false
        requestValue.appName = config.appName

        // request is assigned only here, after all settings above are applied.
        request = requestValue
    }

    /**
     * Logs the [screenName] to an analytics server.
     */
    override fun sendScreen(screenName: String) {
        Logging.debug(StringLookup.lookup(21358) + screenName)

        // The screen view is written into the request first and only then sent, because send runs
        // in also after to(request). Unlike sendEvent, this includes the Play Services version.
        EventBuilder.create()
            .put(ClientParam.CLIENT_VERSION.code, clientVersion)
            .put(ClientParam.A11Y_FONT_SCALING_PERCENTAGE.code, accessibility.fontScalePercent.toString())
            .put(ClientParam.A11Y_BOLD_TEXT.code, accessibility.isBoldTextEnabled.toString())
            .put(ClientParam.A11Y_HIGH_CONTRAST_TEXT.code, accessibility.isSettingEnabled.toString())
            .put(ClientParam.A11Y_SCREEN_READER.code, accessibility.isAccessibilityServiceEnabled.toString())
            .put(ClientParam.A11Y_DARK_MODE.code, accessibility.isDarkMode.toString())
            .put(ClientParam.A11Y_EXTERNAL_KEYBOARD.code, accessibility.isKeyboardAttached.toString())
            .put(ClientParam.PLAY_SERVICES_VERSION.code, playServicesVersion)
            .withScreen(screenName)
            .to(request)
            .also { request.send() }
    }

    /**
     * Tracks an event with the given parameters.
     */
    override fun sendEvent(screenName: String, elementType: String, interaction: String, elementName: String, value: Int?) {
        // The log line puts the same looked-up separator between element name, element type and
        // interaction.
        @Suppress("SpellCheckingInspection")
        Logging.debug(StringLookup.lookup(21363) + elementName + StringLookup.lookup(21364) + elementType + StringLookup.lookup(21364) + interaction)

        // Events carry the same client and accessibility fields as screen views, but not the Play
        // Services version. The label joins elementType and interaction, the action is screenName
        // and the category is elementName. A null value stays null.
        EventBuilder.create()
            .put(ClientParam.CLIENT_VERSION.code, clientVersion)
            .put(ClientParam.A11Y_FONT_SCALING_PERCENTAGE.code, accessibility.fontScalePercent.toString())
            .put(ClientParam.A11Y_BOLD_TEXT.code, accessibility.isBoldTextEnabled.toString())
            .put(ClientParam.A11Y_HIGH_CONTRAST_TEXT.code, accessibility.isSettingEnabled.toString())
            .put(ClientParam.A11Y_SCREEN_READER.code, accessibility.isAccessibilityServiceEnabled.toString())
            .put(ClientParam.A11Y_DARK_MODE.code, accessibility.isDarkMode.toString())
            .put(ClientParam.A11Y_EXTERNAL_KEYBOARD.code, accessibility.isKeyboardAttached.toString())
            .withLabel(elementType, interaction)
            .withAction(screenName)
            .withCategory(elementName)
            .withValue(value?.toFloat())
            .to(request)
            .also { request.send() }
    }

    override fun sendFeatureToggles(features: Set<AppFeature>) {
        // ERROR_REPORTING is passed as the second set alongside the toggles being described.
        val featuresList = FeedbackCategories.describeCategories(features, setOf(AppFeature.ERROR_REPORTING))

        // Don't send remote feature flags if there are none
        if (featuresList.isEmpty()) {
            // An empty description ends the call before any builder is made or send is called.
            return
        }

        EventBuilder.create()
            .put(ClientParam.REMOTE_FEATURE_TOGGLES_ENABLED.code, featuresList)
            .to(request)
            .also { request.send() }
    }
}
