package app.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.ui.navigation.NavigableFragment

/**
 * Base fragment that holds a NavController and a back press dispatcher
 * and reports its host lifecycle to FragmentUtils.
 */
abstract class BaseNavFragment : Fragment(), NavigableFragment {
    /** Nested navigation controller for this fragment's navigation scope. */
    override var navController: NavController? = null

    /**
     * Not created here, unlike the dialog base, so it stays null unless assigned elsewhere.
     */
    override var onBackPressedDispatcher: androidx.activity.OnBackPressedDispatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app.flow5.FragmentUtils.notifyHostStarted(this@BaseNavFragment)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // Reported before super.onViewCreated runs.
        app.flow5.FragmentUtils.notifyHostStopped(this@BaseNavFragment)
        super.onViewCreated(view, savedInstanceState)
    }
}
