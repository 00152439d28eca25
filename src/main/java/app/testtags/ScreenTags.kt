package app.testtags

/**
 * Test tags of the four screens of a screen graph. Each holder's tag is the holder's own class
 * name.
 */
object ScreenTags {

    /** A screen's test tag. */
    class ScreenTag(private val name: String) {
        /** The tag set on the screen's root. */
        fun tagName(): String = name
    }

    object FirstScreenTags {
        val screenTag = ScreenTag(FirstScreenTags::class.java.simpleName)
    }

    object SecondScreenTags {
        val screenTag = ScreenTag(SecondScreenTags::class.java.simpleName)
    }

    object ThirdScreenTags {
        val screenTag = ScreenTag(ThirdScreenTags::class.java.simpleName)
    }

    object FourthScreenTags {
        val screenTag = ScreenTag(FourthScreenTags::class.java.simpleName)
    }
}
