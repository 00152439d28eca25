package app.error

/** What a screen shows while its result is loading. */
enum class InteractionType {
    /** An overlay that blocks touches on the content. */
    BLOCK_INTERACTION,

    /** A loading indicator over the content. */
    LOADER_OVERLAY,

    /** Nothing. */
    NONE,
}
