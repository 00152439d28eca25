/*
 * Holds image-loading options, each with a default, so callers pass only the values they change.
 */
package app.core

import app.performance.PerformanceMode

public class ImageOptions(
    public val isEnabled: Boolean = true,
    public val isVerbose: Boolean = true,
    public val isStrict: Boolean = true,
    public val threshold: Int = 4,
    public val mode: PerformanceMode = PerformanceMode.RESPECT_PERFORMANCE,
)
