package app.button

/**
 * Pairs an optional variant with its label; variant may be null.
 */
data class ChipSpec(val variant: ChipVariant?, val item: TaggedItem) {
  /** The chip's [item], under the name that the chip rows read. */
  val label: TaggedItem get() = item

  enum class ChipVariant {
    Primary, Secondary, Link
  }
}
