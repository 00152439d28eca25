package app.size

/** How an image is scaled into bounds of another aspect ratio. */
enum class ImageSource {
    /** The image covers the bounds; the overflowing side is cropped. */
    FILL,

    /** The whole image fits inside the bounds; the shorter side leaves space. */
    FIT,
}
