package app.sync2

import android.app.Activity

/**
 * The fetch an entry message ([app.message.Message2.Typed.Entry]) carries beside its tag, built
 * for the [activity] that runs it.
 */
class FetchFlowBuilder(val activity: Activity)
