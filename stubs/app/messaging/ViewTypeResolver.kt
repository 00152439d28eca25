// Stand-in for the chat SDK's table from a chat-list view type to the row layout it inflates
// (shrunk into app.messaging); the SDK is not served by any registry. Plain stand-in: the SDK's
// table and its row layouts are not part of this build, so no view type has a layout here and
// each lookup is refused.
package app.messaging

/** The row layout of each view type of the chat list. */
object ViewTypeResolver {
    /** The layout a row of [viewType] is inflated from; refused here, as the table is not known. */
    @JvmStatic
    fun layoutResource(viewType: Int): Int =
        throw IllegalArgumentException("No chat row layout is known for view type $viewType")
}
