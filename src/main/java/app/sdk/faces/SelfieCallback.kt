package app.sdk.faces

/**
 * What a selfie scanner reports while it runs: its steps and what keeps the current frame from
 * being a good capture.
 */
interface SelfieCallback {
    /** A face scan step has started. */
    fun onStep(step: Challenge)

    /** What keeps the current frame from being a good capture; an empty list clears it. */
    fun onItemsChanged(items: List<FaceQuality>)
}
