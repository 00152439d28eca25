package app.receipt

/**
 * The choices of the settings form's selection field ([app.settings4.SettingsStore.state]),
 * offered according to the selected [Gender]; the chosen one ends up in
 * [app.settings4.Record.params].
 *
 * No caller names a choice, and their labels are hidden values of the app, so none is listed
 * here: the selection offers no choice, as it does for a gender without options.
 */
enum class ParamsMapper {
    ;

    companion object {
        /**
         * The choices offered for [gender], keyed by choice, with the label the form shows.
         * Empty, as no choice is known (see the class).
         */
        fun optionsFor(gender: Gender?): Map<ParamsMapper, String> = emptyMap()
    }
}
