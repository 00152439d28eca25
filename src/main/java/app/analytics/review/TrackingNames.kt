package app.analytics.review

/** The review screens' tracking, as the account page names it. */
typealias SecondStartupTask = ReviewTracking

/** The success screens' tracking, as the status screen and its route name it. */
typealias ConfirmTracking = SuccessTracking

typealias StatusTracking = SuccessTracking
