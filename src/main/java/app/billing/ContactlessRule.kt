/*
 * Pairs a contactless state, which may be UNKNOWN, with a request state and a list of card
 * permissions.
 */
package app.billing

data class ContactlessRule(
    val contactlessState: ContactlessState,
    val rule: RequestState,
    val rules: List<CardPermission>
) {
    enum class ContactlessState {
        CONTACTLESS,
        NOT_CONTACTLESS,
        UNKNOWN
    }
}
