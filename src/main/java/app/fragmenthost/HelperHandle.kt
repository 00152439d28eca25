package app.fragmenthost

/**
 * The optional scan helper, built by name when the helper is enabled; with one, scanning runs
 * through a [ProgressTracker] instead of a hosted fragment.
 */
interface HelperHandle
