package app.data2

/** The models of a push message as the app reads it from the message data. */
object MessageModels {
    /** A push message: where it navigates to, and the flow it refers to when it names one. */
    data class PushMessage(
        val navigationTag: String,
        val reference: Reference?,
    )

    /** The app, initiation and feature a push message refers to. */
    data class Reference(
        val appName: String,
        val initiation: String,
        val featureName: String,
    )
}
