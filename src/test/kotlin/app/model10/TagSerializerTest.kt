package app.model10

import android.app.Application
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tag read from its wire string is the named tag of that string. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagSerializerTest {
    @Test
    fun theBlankAndPendingTagsDecodeToTheirOwnObjects() {
        for (tag in listOf(Tag.BlankTag, Tag.PendingTag)) {
            val wire = JsonPrimitive(tag.value).toString()

            assertSame(tag, Json.decodeFromString(TagSerializer, wire))
        }
    }
}
