package app.banking.session

/**
 * Hosts a screen inside its own nested graph, through [NestedNavigator].
 */
object ContainerScreen {
    /**
     * Wraps [parent] in a [NestedNavigator] for the graph [graphId].
     */
    fun wrap(parent: ScreenNode, graphId: Int): NestedNavigator = NestedNavigator.create(parent, graphId)
}
