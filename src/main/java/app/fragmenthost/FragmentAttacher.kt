/*
 * Acts as a (FragmentManager, container id) function that, about 10 ms later on the main thread,
 * commits a transaction adding a HeadTurnFragment to that container.
 */
package app.fragmenthost

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager

object FragmentAttacher : (FragmentManager, Int) -> Unit {
    private fun attachFragment(
        fragmentManager: FragmentManager,
        mode: Int,
    ) {
        fragmentManager.beginTransaction().apply {
            add(mode, HeadTurnFragment::class.java, null)
        }.commit()
    }
    fun commitLater(fragmentManager: FragmentManager, mode: Int) {
        // Posting to the main looper makes the commit run on the UI thread whatever thread invokes
        // this.
        Handler(Looper.getMainLooper()).postDelayed({
            attachFragment(fragmentManager, mode)
        }, 10)
    }
    override fun invoke(mgr: FragmentManager, anchorId: Int) {
        commitLater(mgr, anchorId)
    }
}
