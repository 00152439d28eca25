package qr.mode

/** The encoding mode of a QR code segment. */
enum class Mode {
    /** Digits, upper-case letters and nine symbols, two characters to 11 bits. */
    UPPER_ALPHA_NUM,

    /** Any text as its UTF-8 bytes, 8 bits each. */
    DEFAULT,
}
