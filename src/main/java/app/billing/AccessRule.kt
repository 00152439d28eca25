/*
 * Holds a card's block state, permission items and access mode.
 */
package app.billing

data class AccessRule(
    val level: AccessLevel,
    val items: List<CardPermission>,
    val mode: AccessMode
) {

    enum class AccessLevel {
        BLOCKED,
        NOT_BLOCKED,
        UNKNOWN
    }
}
