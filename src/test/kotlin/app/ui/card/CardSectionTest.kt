package app.ui.card

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.theme.AppThemeDefault
import kotlinx.collections.immutable.persistentListOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A settings card with an icon title draws under the small system font scale. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, fontScale = 0.85f)
class CardSectionTest {

    @Test
    fun aCardWithAnIconTitleDrawsAtASmallFontScale() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppThemeDefault {
                CardSection(CardType.Settings2, "Title", "Subtitle", persistentListOf(), iconTitle = "Icon title")
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
