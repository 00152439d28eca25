package app.size

object SizeUtils {

    /**
     * Original is a singleton, so any Size2 made of two Originals matches.
     */
    fun isOriginalSize(size: Size2) = size == Size2.ORIGINAL
}
