package app.button

/**
 * Pairs an optional variant with its label; variant may be null.
 */
data class ChipSpec(val variant: ChipVariant?, val label: TaggedItem) {
  enum class ChipVariant {
    Primary, Secondary, Link
  }
}
