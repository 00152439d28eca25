/*
 * Bundles a captured bitmap pair, its timed metadata and an optional resource key.
 */
package app.sdk.faces

import app.camera3.BitmapPair
import app.sdk.inputs.ResourceKey

internal data class CaptureResult2(
    val outcome: BitmapPair,
    val timing: TimedMetadata,
    val details: ResourceKey?
)
