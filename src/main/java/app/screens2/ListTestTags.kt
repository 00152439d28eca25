package app.screens2

/** The test tags of the list screen that [SettingsRouteContent2] shows. */
enum class ListTestTags {
    SCREEN;

    /** The tag: the full route of [ModelLoader], the screen's route. */
    fun tag(): String = ModelLoader.fullRoute
}
