/*
 * Used as a function, this object posts a task to the main looper that adds a ScanFragment to the
 * container with the given id about 10 ms later and commits the transaction.
 */
package app.fragmenthost

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager

object DelayedFragmentAdder : (FragmentManager, Int) -> Unit {
    override fun invoke(fm: FragmentManager, id: Int) {
        scheduleAddFragment(fm, id)
    }

    private fun scheduleAddFragment(fm: FragmentManager, id: Int) {
        val handler = Handler(Looper.getMainLooper())
        val addFragmentRunnable = Runnable { addFragment(fm, id) }

        // The delay is in milliseconds, and the add runs on the main thread whichever thread
        // called invoke.
        handler.postDelayed(addFragmentRunnable, 10)
    }

    // Add a ScanFragment to the container with the given id
    private fun addFragment(fm: FragmentManager, id: Int) {
        val transaction = fm.beginTransaction()
        transaction.add(id, ScanFragment::class.java, null)
        transaction.commit()
    }
}
