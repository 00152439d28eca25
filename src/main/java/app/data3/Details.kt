package app.data3

import android.app.Activity

/**
 * The details a detail message ([app.message.Message2.Typed.Detail]) carries, for the [activity]
 * that shows them.
 */
class Details(val activity: Activity)
