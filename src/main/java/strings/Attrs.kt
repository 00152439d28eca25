package strings

/**
 * Theme attribute ids the views read their default styles from.
 */
object Attrs {
    val toolbarStyle: Int get() = androidx.appcompat.R.attr.toolbarStyle
}
