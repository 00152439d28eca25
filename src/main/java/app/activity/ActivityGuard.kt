/*
 * Provides a single activity check whose body takes no action on the activity.
 */
package app.activity

import android.app.Activity

object ActivityGuard {
    fun checkActivity(activity: Activity) {
    }
}
