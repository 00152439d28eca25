package app.state5

/** The side of a document a capture step asks for. */
enum class CaptureSide {
    FRONT,
    BACK,
    INSIDE_LEFT,
    INSIDE_RIGHT;

    /**
     * The side of this side's pair (front and back, or inside left and inside right) that the
     * page at [index] shows: the first of the pair on even pages, the second on odd ones.
     */
    fun sideFor(index: Int): CaptureSide = when (this) {
        FRONT, BACK -> if (index % 2 == 0) FRONT else BACK
        INSIDE_LEFT, INSIDE_RIGHT -> if (index % 2 == 0) INSIDE_LEFT else INSIDE_RIGHT
    }
}
