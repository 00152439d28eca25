// Stand-in for the obfuscated Google Play in-app review API (package S2: the review manager b_2,
// its factory c and the review info a_2), which Maven Central does not serve. Like Play's own
// fake manager, it answers every request at once and shows nothing.
package S2

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** What a review flow needs to start. */
class a_2

/** Requests and launches the in-app review flow. */
interface b_2 {
    /** Launches the review flow for [info] on [activity]; the task ends when the flow ends. */
    fun a(activity: Activity, info: a_2): Task<Void>

    /** Requests the review info. */
    fun b(): Task<a_2>
}

/** Makes review managers. */
object c {
    /** A review manager for [context]. */
    fun a(context: Context): b_2 = object : b_2 {
        override fun a(activity: Activity, info: a_2): Task<Void> = Tasks.forResult(null)

        override fun b(): Task<a_2> = Tasks.forResult(a_2())
    }
}
