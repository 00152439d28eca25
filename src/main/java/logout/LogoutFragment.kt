package logout

import android.os.Bundle
import androidx.fragment.app.Fragment
import routing.LogoutPerformer

/**
 * Headless fragment that logs the user out through [performer] once it is created, and removes
 * itself when the logout has completed.
 */
class LogoutFragment(private val performer: LogoutPerformer) : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        performer.performLogout {
            if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
