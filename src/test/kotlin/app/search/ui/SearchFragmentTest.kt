package app.search.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.account6.Account
import app.navigation.SearchNavigationHost
import app.strings.StringIds
import app.viewmodel.ViewModelFactoryOwner
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The paged search screen: its view model comes from the search navigation host, and the search
 * panel's binding shows the host's query in the input and the filter label on the filter button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFragmentTest {

    class HostActivity : FragmentActivity(), ViewModelFactoryOwner {
        var node: ViewModelProvider.Factory? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(app.R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun getViewModelFactory(fragment: Fragment) = node
    }

    @Test
    fun theSearchPanelShowsTheQueryAndTheFilterLabel() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.node = SearchNavigationHost(activity, Account("product", "Savings"), Locale.ROOT, query = "4711", isEnabled = false)

        val fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        assertEquals("4711", find(view, EditText::class.java).text.toString())
        assertEquals(activity.getString(StringIds.filter_label), find(view, ExtendedFloatingActionButton::class.java).text.toString())
    }

    private fun <T : View> find(view: View, type: Class<T>): T = all(view, type).first()

    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it), type) } } ?: emptyList())
}
