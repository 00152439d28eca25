package app.ui.dialog3

/**
 * The flow a [ConfirmDialog] confirms. IDEAL2_TRANSACTION has its own texts; every other type gets
 * the default confirm texts.
 */
enum class ConfirmDialogType {
    IDEAL2_TRANSACTION,
    IDEAL2_AUTHENTICATE_PROFILE,
}

/** The name [ConfirmDialog] gives [ConfirmDialogType]. */
typealias ChannelStore = ConfirmDialogType
