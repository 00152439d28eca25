package app.screens2

/**
 * Test tags of the main section's screens, by the names the route contents of this package tag
 * their screens with. Each tag is its screen's own name.
 */
object Destinations {
    object Main {
        object Screens {
            object ItemList {
                const val testTag: String = "ItemList"
            }

            object CardSettings {
                const val testTag: String = "CardSettings"
            }

            object Selection {
                const val testTag: String = "Selection"
            }

            object Detail {
                const val testTag: String = "Detail"
            }
        }
    }
}
