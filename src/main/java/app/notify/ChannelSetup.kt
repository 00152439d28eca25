package app.notify

/**
 * The hook run before a notification channel is built; the same empty hook as [NoOp.touch].
 */
object ChannelSetup {
    fun prepare() = NoOp.touch()
}
