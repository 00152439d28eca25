/*
 * Holds immutable settings for one document scan; by default the scan is enabled, not recording,
 * video-only, with STRONG strength and a timeout of 40.
 */
package app.scan2

import app.camera3.VideoMode
import app.sdk.inputs.DocumentType
import app.sdk.inputs.ResourceType

data class ScanConfig(
    val source: DocumentType,
    val enabled: Boolean = true,
    val recording: Boolean = false,
    val mode: VideoMode = VideoMode.VIDEO_ONLY,
    val strength: BookingKind = BookingKind.STRONG,
    val options: BookingSettings = BookingSettings(),
    val format: ResourceType = ResourceType.DEFAULT,
    val timeout: Long = 40L,
)
