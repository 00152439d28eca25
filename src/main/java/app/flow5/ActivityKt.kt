/*
 * Activity extensions: an unchecked cast to AppCompatActivity, and hiding the soft keyboard from
 * the focused view.
 */
package app.flow5

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import app.strings.StringLookup

/**
 * Throws ClassCastException when the activity is not an AppCompatActivity.
 */
public fun ComponentActivity.asAppCompatActivity(): AppCompatActivity {
    return this as AppCompatActivity
}

public fun Activity.hideKeyboard() {
    // With no focused view there is no window token to pass, so nothing happens.
    if (currentFocus != null) {
        (getSystemService(StringLookup.get(21926)) as InputMethodManager)
            .hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }
}

/** The activity helpers above under the name their callers use. */
object ActivityKt {
    fun asAppCompatActivity(activity: ComponentActivity): AppCompatActivity = activity.asAppCompatActivity()
}
