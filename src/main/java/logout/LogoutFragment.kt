package logout

import android.os.Bundle
import androidx.fragment.app.Fragment
import routing.LogoutPerformer

/**
 * Headless fragment that logs the user out through [performer], or through its activity, once it
 * is created, and removes itself when the logout has completed. A fragment restored from saved
 * state has done its work already and only removes itself.
 */
class LogoutFragment(private val performer: LogoutPerformer? = null) : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            removeSelf()
            return
        }
        (performer ?: requireActivity() as LogoutPerformer).performLogout { removeSelf() }
    }

    private fun removeSelf() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
