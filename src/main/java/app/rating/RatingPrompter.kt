/*
 * Decides whether to ask the user for an app rating, starts the review flow and may also show a
 * confirm dialog. requestRating is the entry point: it checks the feature flag and the stored
 * timestamp, then starts the asynchronous chain launchReviewFlow, onReviewInfoReady,
 * onReviewFlowFinished, which ends in onComplete. It also records the current UTC epoch second.
 * The timestamp store is the shared state that spaces prompts about three months apart, and the
 * dialog's confirm path rewrites it.
 */
package app.rating

import android.app.Activity
import app.config4.ServiceConstants
import app.config5.PreferenceHolder
import app.domain2.AppFeature
import app.domain2.FeatureRegistry
import app.logging.AppLog
import app.navigation13.DialogFactory
import app.prefs.TimestampRepository
import app.prefs.TimestampStore
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import com.google.android.gms.tasks.Task
import java.time.LocalDateTime
import java.time.ZoneOffset

class RatingPrompter(
    val activity: Activity,
    private val timestampStore: TimestampRepository,
    private val reviewManager: S2.b_2,
    private val showPrompt: Boolean,
    private val consentChecker: PreferenceHolder
) {
    companion object {

        fun create(activity: Activity): RatingPrompter {
            // showPrompt is the inverse of ServiceConstants.ENABLED, so the extra dialog is only
            // considered when that constant is false.
            return RatingPrompter(
                activity = activity,
                timestampStore = TimestampStore(activity),
                reviewManager = S2.c.a(activity),
                showPrompt = !ServiceConstants.ENABLED,
                consentChecker = PreferenceHolder(activity)
            )
        }

        private fun onReviewFlowFinished(onComplete: () -> Unit, task: Task<Void>) {
            // We don't care if this was successful or not.
            onComplete()
        }

        private fun onReviewInfoReady(
            prompter: RatingPrompter,
            onComplete: () -> Unit,
            task: Task<S2.a_2>
        ) {
            // On failure the warning is logged and onComplete is not invoked, so a caller waiting
            // on it gets no callback.
            if (!task.isSuccessful) {
                AppLog.warn(StringLookup.get(38261) + task.exception)
                return
            }

            val requestReviewFlow = task.result

            val flow = prompter.reviewManager.a(prompter.activity, requestReviewFlow)
            flow.addOnCompleteListener { onReviewFlowFinished(onComplete, it) }
        }
    }

    private fun launchReviewFlow(onComplete: () -> Unit) {
        val request = reviewManager.b()
        request.addOnCompleteListener { onReviewInfoReady(this, onComplete, it) }
    }

    // Skips when the feature is off or the last prompt is less than three months old.
    private fun shouldSkipPrompt(): Boolean {
        if (!FeatureRegistry.isEnabled(AppFeature.REQUEST_APP_RATING)) return true

        val currentTimestamp =
            LocalDateTime.now(ZoneOffset.UTC)
                .minusMonths(3L)
                .toEpochSecond(ZoneOffset.UTC)
        val timestamp = timestampStore.getTimestamp()

        // With no stored timestamp there is no earlier prompt to wait for, so the prompt goes
        // ahead.
        if (timestamp == null) return false

        // Example: a timestamp stored one month ago is later than the cutoff of three months back,
        // so this returns true and the prompt is skipped; one stored four months ago returns
        // false.
        return timestamp > currentTimestamp
    }

    private fun showRatingDialog() {
        DialogFactory.createConfirmDialogOrDefault(
            context = activity,
            layoutId = LayoutIds3.APP_RATING,
            tag = activity.getString(StringIds.APP_RATING_TAG),
            message = activity.getString(StringIds.APP_RATING_MESSAGE),
            buttonConfirmStringId = StringLookup.get(38264),
            buttonCloseStringId = StringLookup.get(38265),
            title = null,
            shouldBeDebugged = false,
            debuggable = true,
            withOverlay = false,
            callback = { result: Boolean ->
                if (result) {
                    // A confirm stores now minus three months plus two minutes, so
                    // shouldSkipPrompt treats it as inside the window only for about the next two
                    // minutes. After that, prompting is allowed again. This path writes through a
                    // new TimestampStore, not the injected repository.
                    TimestampStore(activity)
                        .setTimestamp(
                            LocalDateTime
                                .now(ZoneOffset.UTC)
                                .minusMonths(3L)
                                .plusMinutes(2L)
                                .toEpochSecond(ZoneOffset.UTC)
                        )
                }
            }
        )
    }

    fun requestRating(onComplete: () -> Unit) {
        if (shouldSkipPrompt()) return

        // The review chain runs asynchronously, so the timestamp below is written before
        // onComplete fires.
        launchReviewFlow(onComplete)
        timestampStore.setTimestamp(LocalDateTime.now(ZoneOffset.UTC).toEpochSecond(ZoneOffset.UTC))

        // The dialog opens alongside the review flow already started, and its confirm overwrites
        // the timestamp written just above.
        if (showPrompt && !consentChecker.hasMode()) {
            showRatingDialog()
        }
    }
}
