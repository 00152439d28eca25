package app.sdk.faces

/**
 * The outcome of a face scan; the same type as [CaptureResult2].
 */
internal typealias CaptureResult = CaptureResult2
