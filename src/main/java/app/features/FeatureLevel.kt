package app.features

/**
 * Priority of a source of feature flags; the source with the highest [number] decides a flag.
 */
enum class FeatureLevel(val number: Int) {
    MIN(1),
    MEDIUM(2),
    MAX(3),
}
