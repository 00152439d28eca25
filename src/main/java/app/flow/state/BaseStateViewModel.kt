package app.flow.state

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config3.SplitSecret
import app.finance.IntPair
import app.registration.tracking.PinScreenTracker
import app.screens.BaseScreen
import app.settings.ui2.UiState
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * This class handles the generic state-updating and collection-mapping logic
 * for all of the view models that inherit from it
 */
internal abstract class BaseStateViewModel(
    private val host: ViewHost,
    val callback: IntPair?
) : ViewModel() {

    interface ViewHost : BaseScreen.Host, ViewModelAttachListener

    /**
     * Updated by [onStateChanged], [resetCurrent] and [resetState]. It's the
     * backing data for [state]
     */
    private val stateHolder = mutableStateOf(UiState())

    /**
     * Read-only view of [stateHolder]
     */
    val state: State<UiState>
        get() = stateHolder

    /**
     * Must stay below stateHolder, because init blocks and property initializers run in file
     * order. It also runs before any subclass field is assigned, so applyState overrides may use
     * only their argument.
     */
    init {
        applyState(state.value)
    }

    /**
     * Emits the selected channel each time both channels match
     */
    private val events = MutableSharedFlow<SplitSecret>()

    /**
     * The flows created by [createFlow] for each channel from [events], run one after another
     */
    val stateFlow = events
        .mapNotNull { secret -> createFlow(secret) }
        .flattenConcat()
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * The first entry. Once full, a value listed in KEY_TABLE keeps input here because
     * isCollecting is false. Any other value moves input to secondary for a matching second entry.
     */
    private val primary = SplitSecret()

    /**
     * Read by PrimaryStateViewModel.isSynced.
     */
    val secondary = SplitSecret()

    private fun hasKnownKey() = KEY_TABLE.contains(primary.reveal())

    /**
     * The primary channel is complete when it is full and its value is in [KEY_TABLE]
     */
    private fun isPrimaryComplete() = isState(primary) && hasKnownKey()

    /**
     * The secondary channel is complete when it is full and doesn't match
     * the primary channel
     */
    private fun isSecondaryComplete() = isState(secondary) && !isSynced()

    /**
     * When in a collection operation, track the state in the secondary channel
     */
    private fun selectChannel() = if (isCollecting()) secondary else primary

    /**
     * By default entries go to [secondary] once [primary] is full but not complete.
     * [PrimaryStateViewModel] overrides this.
     */
    open fun isCollecting() = isState(primary) && !isPrimaryComplete()

    fun release() {
        host.clear(null)
        PinScreenTracker.trackInfoButtonClicked()
    }

    /**
     * Whether [channel] holds a full entry
     */
    protected fun isState(channel: SplitSecret) = channel.highestWordIndex() == STATE_COUNT

    /**
     * Whether both channels hold the same value
     */
    open fun isSynced() = isSameState(secondary, primary)

    /**
     * Compares the values of the two channels
     */
    protected fun isSameState(first: SplitSecret, second: SplitSecret) =
        first.reveal() == second.reveal()

    /**
     * Create the [Flow] that handles a matched channel
     *
     * @param secret The channel that was emitted
     * @return The [Flow] to run, or `null` to skip it
     */
    abstract fun createFlow(secret: SplitSecret): Flow<*>?

    /**
     * Called once with the initial state
     *
     * @param state The initial value of the state that's passed back to the UI
     */
    abstract fun applyState(state: UiState)

    /**
     * Removes the last entry from the selected channel
     */
    fun resetCurrent() {
        // The count is read from the same channel that was shifted. Removing one entry from the
        // selected channel never flips isCollecting, so selectChannel returns the same channel
        // both times.
        selectChannel().shiftRightWord()
        stateHolder.value = state.value.copy(
            count = selectChannel().highestWordIndex()
        )
    }

    /**
     * Adds [secret] to the selected channel while fewer than [STATE_COUNT] entries
     * are shown, updates the UI state and emits the channel to [events] once
     * both channels match
     */
    fun onStateChanged(secret: SplitSecret) {
        // count is the number of entries shown for the selected channel. At five, further input is
        // ignored until resetCurrent or resetState lowers it.
        if (STATE_COUNT > state.value.count) {
            val channel = selectChannel()
            channel.combine(secret)
            if (isState(channel)) {
                PinScreenTracker.trackPinKeyboardEntered()
            }
            // Runs on the entry that fills primary, while enabled is still false. The full row
            // shows for 200 ms, then count switches to the selected channel (e.g. 0 for an empty
            // secondary) and enabled becomes isCollecting().
            if (
                !stateHolder.value.enabled &&
                primary.highestWordIndex() == STATE_COUNT
            ) {
                stateHolder.value = state.value.copy(
                    count = primary.highestWordIndex(),
                    enabled = false,
                    loading = isPrimaryComplete() || isSecondaryComplete()
                )
                viewModelScope.launch {
                    delay(200L)
                    stateHolder.value = state.value.copy(
                        count = selectChannel().highestWordIndex(),
                        enabled = isCollecting(),
                        loading = isPrimaryComplete() || isSecondaryComplete()
                    )
                }
            } else {
                stateHolder.value = state.value.copy(
                    count = selectChannel().highestWordIndex(),
                    enabled = isCollecting(),
                    loading = isPrimaryComplete() || isSecondaryComplete()
                )
            }
            // In this class, secondary is selected only once primary is full, so a match means
            // both hold five equal entries.
            if (isSynced()) {
                viewModelScope.launch {
                    // emit suspends, so it needs a coroutine. With no replay, a value emitted
                    // before stateFlow has a collector is dropped, because SharingStarted.Lazily
                    // starts only at the first subscriber.
                    events.emit(selectChannel())
                }
            }
        }
    }

    /**
     * Hook for subclasses; does nothing by default
     */
    open fun onCleanup() = Unit

    /**
     * Resets all of the view model's data to its defaults
     */
    fun resetState() {
        primary.reset()
        secondary.reset()
        stateHolder.value = UiState()
    }

    abstract val labelRes: Int

    open val activeIcon: Int? = null

    open val inactiveIcon: Int? = null

    /**
     * STATE_COUNT is compared with highestWordIndex, so a full channel holds exactly five entries.
     */
    companion object {
        /**
         * The number of entries in a full channel
         */
        private const val STATE_COUNT = 5

        /**
         * Values of [primary] that make the primary channel complete
         */
        private val KEY_TABLE = arrayOf(
            StringLookup.get(7001),
            StringLookup.get(7002),
            StringLookup.get(7003),
            StringLookup.get(7004),
            StringLookup.get(7005),
            StringLookup.get(7006),
            StringLookup.get(7007),
            StringLookup.get(7008),
            StringLookup.get(7009),
            StringLookup.get(7010),
            StringLookup.get(7011),
            StringLookup.get(7012),
            StringLookup.get(7013),
            StringLookup.get(7014),
            StringLookup.get(7015),
            StringLookup.get(7016),
            StringLookup.get(7017),
            StringLookup.get(7018),
            StringLookup.get(7019),
            StringLookup.get(7020),
            StringLookup.get(7021),
            StringLookup.get(7022),
            StringLookup.get(6999),
            StringLookup.get(7000)
        )
    }
}
