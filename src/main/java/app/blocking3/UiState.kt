package app.blocking3

import app.account6.CustomerSegment
import app.billing.AccessRule
import app.billing.Booking
import app.billing.RequestState
import app.result.Result2

internal data class UiState(
    val session: Booking,
    val mode: CustomerSegment,
    val button: ButtonState,
    val loading: Boolean = false,
    val result: Result2? = null,
) {
    /**
     * Derives the button from the session owner. A null owner gives blocked false and pending
     * true, because null never equals PENDING.
     */
    constructor(session: Booking, mode: CustomerSegment) : this(
        session = session,
        mode = mode,
        button = ButtonState(
            blocked = session.owner?.level == AccessRule.AccessLevel.BLOCKED,
            pending = session.owner?.mode != RequestState.PENDING,
        ),
    )

    internal data class ButtonState(
        val blocked: Boolean,
        val pending: Boolean,
    ) {
        /** [pending] (no request waiting), as the toggle row reads it: the toggle is enabled. */
        val isSelected: Boolean get() = pending

        /** [blocked], as the toggle row reads it: the toggle is on. */
        val isChecked: Boolean get() = blocked
    }
}
