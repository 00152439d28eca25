package app.testing

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.navigation.backpress.NavEntryState
import app.viewmodel.ViewModelFactoryOwner

/**
 * The activity the screen tests open a fragment in, under the app's theme: it hands each fragment
 * [node] as its view-model factory, as the program's host hands out the screen node of a route.
 */
open class HostActivity : FragmentActivity(), ViewModelFactoryOwner {
    var node: ViewModelProvider.Factory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(app.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun getViewModelFactory(fragment: Fragment) = node
}

/** A [HostActivity] that is also the navigation entry the bound screens join; it binds and registers nothing. */
class NavHostActivity : HostActivity(), NavEntryState {
    override fun getViewModelFactory(fragment: Fragment) = node
    override fun bindFragment(fragment: Fragment) = Unit
    override fun registerBackCallback(fragment: Fragment) = Unit
}
