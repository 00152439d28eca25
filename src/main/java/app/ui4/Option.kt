package app.ui4

/**
 * The base class holds label, so every subtype exposes it.
 */
sealed class Option(val label: String?) {
    /**
     * enabled defaults to true.
     */
    class Choice(val index: Int, val enabled: Boolean = true, label: String? = null) : Option(label)
    class Numbered(val count: Int, label: String? = null) : Option(label)
    class Counted(val count: Int, label: String? = null) : Option(label)
}

/** [Option] under the name the message screens pass their media by. */
object MessageMedia {
    /** An icon drawn at icon height: [Option.Numbered]. */
    fun Icon(icon: Int): Option = Option.Numbered(icon)
}
