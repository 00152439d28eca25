package app.search3

import app.settings6.SettingItem
import java.util.Locale

/**
 * Normalize a setting title for grouping and searching.
 */
object TitleNormalizer {
    /**
     * Produce a lower-cased, accent-stripped representation of [setting]'s key.
     */
    fun normalizedTitle(setting: SettingItem): String =
        text.AccentStripper.stripAccents(setting.key).lowercase(Locale.ROOT)
}
