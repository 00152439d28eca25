/*
 * Holds a typed, named token with an optional detail, tag, item list and parent, and writes it
 * into an Android Parcel. Construction permits one level of nesting and takes a missing tag or
 * item list from the parent. writeToParcel stores each field under a numbered id between a begin
 * call and a finish call.
 */
package app.location

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import app.strings.StringDecoder
import parcel.ParcelableBase
import parcel.ParcelWriter

class TokenRecord(
    private val type: Int,
    private val name: String,
    private val detail: String?,
    tag: String?,
    items: List<*>?,
    private val parent: TokenRecord?
) :
    ParcelableBase() {
    private val tag: String?
    private val items: List<*>

    init {
        // The parent must itself have no parent, so chains are at most two records deep; otherwise
        // require throws IllegalArgumentException.
        require(parent == null || !parent.hasParent()) { StringDecoder.decode(43371) }
        this.tag = tag ?: parent?.tag
        // If both the argument and the parent give null, the empty list is used, so items is never
        // null.
        this.items = ImmutableItemList
            .copyOf(items ?: parent?.items ?: ImmutableItemList.empty())
    }

    fun hasParent(): Boolean = parent != null

    // ======== Funktionen, die in dieser Deklaration überschrieben werden ========
    override fun equals(other: Any?): Boolean {
        return other is TokenRecord &&
                type == other.type &&
                name == other.name &&
                detail == other.detail &&
                tag == other.tag &&
                parent == other.parent &&
                items == other.items
    }

    override fun hashCode(): Int {
        // items is left out of the hash; equal records still hash alike because equals compares
        // every field hashed here.
        return java.util.Arrays.hashCode(arrayOf<Any?>(type, name, detail, tag, parent))
    }

    override fun toString(): String {
        val separator = StringDecoder.decode(43375)
        val result = StringBuilder(18 + name.length + (detail?.length ?: 0)).append(type).append(separator)
            .append(name)
        if (detail != null) {
            result.append(StringDecoder.decode(43376)) // Formatieren
            // For name "abc" and detail "abcdef", only "def" is appended.
            if (detail.startsWith(name)) { // Namenspräfix nicht wiederholen
                result.append(detail, name.length, detail.length)
            } else {
                result.append(detail)
            }
            result.append(StringDecoder.decode(43377)) // Formatieren
        }
        if (tag != null) {
            result.append(separator).append(Integer.toHexString(tag.hashCode()))
        }

        // Und zurückgeben
        return result.toString()
    }

    // ======== Funktionen, die von Parcelable bereitgestellt werden ========
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The header must reach finishObject after the last field, so every field write stays
        // between these two calls.
        val header = ParcelWriter.beginObject(dest)
        ParcelWriter.writeInt(dest, 1, type)
        ParcelWriter.writeString(dest, 3, name, false)
        ParcelWriter.writeString(dest, 4, detail, false)
        ParcelWriter.writeString(dest, 6, tag, false)
        ParcelWriter.writeParcelable(dest, 7, parent, flags, false)
        ParcelWriter.writeTypedList(dest, 8, items, false)
        ParcelWriter.finishObject(dest, header)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenRecord> = PropertyValue()

        init {
            // Rückgabewerte werden nicht verwendet
            Process.myUid()
            Process.myPid()
        }
    }
}
