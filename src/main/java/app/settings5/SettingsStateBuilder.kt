/*
 * Builds the settings screen content as a flow that recomputes whenever the item source or the
 * status source emits. Each emission chooses the login states, saves them to the item store, and
 * pairs them with the status and grouped permissions. The shared BiometricSigner.cancelled flag
 * switches one emission to defaults after waiting for a search, then the flag is cleared.
 */
package app.settings5

import android.content.Context
import app.analytics2.BiometricStatusChecker
import app.analytics2.ItemStore
import app.analytics2.SearchRepository
import app.config3.AccountInfo
import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import app.feed2.Content
import app.feed2.Footer
import app.feed2.Permission
import app.flow2.ItemFlowSource
import app.mode.LoginState
import app.notifications.CombinedStatusSource
import app.profile.ProfileState
import biometric.signing.BiometricSigner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

class SettingsStateBuilder(
    context: Context,
    private val source: AccountInfo,
    private val storage: ItemFlowSource = ItemFlowSource(),
    private val settingsFetcher: BiometricStatusChecker = BiometricStatusChecker(context),
    private val dataSource: SearchRepository = SearchRepository(),
    private val settingsSink: ItemStore = ItemStore(context),
    private val pushProvider: CombinedStatusSource = CombinedStatusSource(context),
) {

    fun buildSettingsFlow(): Flow<Content> =
        storage.asFlow().combine(
            if (FeatureRegistry.evaluate(DebugFeature.PUSH_MESSAGING_SETTINGS)) {
                pushProvider.observeCombined()
            } else {
                flowOf(Footer(false, false))
            },
        ) { flow, status ->
            val states =
                if (!BiometricSigner.cancelled) {
                    // Of the stored items and a fresh availability check, the list with the lower
                    // code sum wins.
                    pickSmallestList(flow.items, settingsFetcher.checkAvailability(false).items)
                } else {
                    // Waits for the first search result before clearing the flag, so the next
                    // emission takes the normal path again.
                    awaitInitialState()
                    BiometricSigner.cancelled = false
                    LoginState.defaults()
                }
            // Runs on every emission, including the defaults case.
            settingsSink.saveItems(states)
            // Groups that end up empty become null and are dropped; with no signing limit and
            // neither profile state, only the single-entry groups remain.
            Content(
                flow.copy(
                    items = states,
                ),
                status,
                listOfNotNull(
                    listOfNotNull(
                        Permission.BIOMETRIC,
                        Permission.PIN_SIGNING_LIMIT.takeIf { flow.available },
                    ).ifEmpty { null },
                    listOf(Permission.PIN),
                    listOf(Permission.REMOTE_NOTIFICATION_SETTINGS).takeIf {
                        FeatureRegistry.evaluate(DebugFeature.PUSH_MESSAGING_SETTINGS)
                    },
                    listOf(Permission.PSD2),
                    listOfNotNull(
                        Permission.IDEAL2_ACCESS_PROFILE.takeIf {
                            flow.status == ProfileState.HAS_PROFILE
                        },
                        Permission.IDEAL2_CREATE_PROFILE.takeIf {
                            flow.status == ProfileState.CAN_CREATE_PROFILE
                        },
                    ).ifEmpty { null },
                    listOf(Permission.DEVICE_MANAGEMENT),
                ),
            )
        }

    private suspend fun awaitInitialState() {
        // first suspends for one value and discards it; it throws if the flow completes without
        // emitting.
        dataSource.search(source, LoginState.defaults()).first()
    }

    /**
     * minBy returns the first minimal list on a tie, so the flow's items win equal sums; an empty
     * list sums to zero.
     */
    private fun pickSmallestList(vararg options: List<LoginState>): List<LoginState> =
        options.minBy { list -> list.sumOf { it.code } }
}
