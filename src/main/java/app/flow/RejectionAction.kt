package app.flow

/** What the flow does when the user rejects a confirmation dialog: leave the flow or submit the rejection. */
enum class RejectionAction {
    EXIT_FLOW,
    SUBMIT_REJECTION
}
