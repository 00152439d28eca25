package app.performance

/** How image decoding weighs speed against fidelity. */
enum class PerformanceMode {
    RESPECT_PERFORMANCE
}
