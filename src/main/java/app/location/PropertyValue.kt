package app.location

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

/**
 * Reads a [TokenRecord] back from the fields that [TokenRecord.writeToParcel] writes: 1 type,
 * 3 name, 4 detail, 6 tag, 7 parent, 8 items. Unknown fields are skipped.
 */
class PropertyValue : Parcelable.Creator<TokenRecord> {

    override fun createFromParcel(parcel: Parcel): TokenRecord {
        val end = SafeParcelReader.validateObjectHeader(parcel)
        var type = 0
        var name: String? = null
        var detail: String? = null
        var tag: String? = null
        var parent: TokenRecord? = null
        var items: List<*>? = null
        while (parcel.dataPosition() < end) {
            val header = SafeParcelReader.readHeader(parcel)
            when (SafeParcelReader.getFieldId(header)) {
                1 -> type = SafeParcelReader.readInt(parcel, header)
                3 -> name = SafeParcelReader.createString(parcel, header)
                4 -> detail = SafeParcelReader.createString(parcel, header)
                6 -> tag = SafeParcelReader.createString(parcel, header)
                7 -> parent = SafeParcelReader.createParcelable(parcel, header, TokenRecord.CREATOR)
                8 -> items = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR)
                else -> SafeParcelReader.skipUnknownField(parcel, header)
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end)
        return TokenRecord(type, requireNotNull(name), detail, tag, items, parent)
    }

    override fun newArray(size: Int): Array<TokenRecord?> = arrayOfNulls(size)
}
