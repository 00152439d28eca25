package app.scan2

/** How strongly a scan holds the frames it keeps: [ScanConfig] takes it as its strength. */
enum class CachePolicy {
    STRONG,
    WEAK,
}

/** [CachePolicy] under the name [ScanConfig] uses. */
typealias BookingKind = CachePolicy
