/*
 * Holds one catalogue listing as read-only properties with value-based equality. The fields free,
 * price and releaseDate are private, so outside code can't read them, yet equals, hashCode and
 * toString still use them. equals and hashCode cover all thirteen constructor fields, so listings
 * that differ in any one field are unequal. toString builds its text by placing StringLookup
 * entries around the field values.
 */
package app.domain

import app.finance.CurrencyAmount
import app.strings.StringLookup
import java.time.LocalDate

/**
 * Because the private fields count in equality, two listings that differ only in price or release
 * date are not equal.
 */
class Listing(
    val category: Category?,
    val title: String,
    val isbn: String,
    val subtitle: String?,
    private val free: Boolean,
    val tags: List<DocumentLink>,
    val sample: Boolean,
    private val price: CurrencyAmount?,
    private val releaseDate: LocalDate?,
    val hidden: Boolean,
    val sortKey: String?,
    val source: String?,
    val status: QuestionnaireType?
) {
    /**
     * Has the same constants as Edition.Kind but is a separate enum, so a Category value never
     * equals a Kind value.
     */
    enum class Category {
        CAPITALIZATION,
        DISTRIBUTION,
        UNKNOWN
    }

    /**
     * Returns true at once for the same instance. Otherwise it compares fields in declaration
     * order and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Listing) return false

        if (category != other.category) return false
        if (title != other.title) return false
        if (isbn != other.isbn) return false
        if (subtitle != other.subtitle) return false
        if (free != other.free) return false
        if (tags != other.tags) return false
        if (sample != other.sample) return false
        if (price != other.price) return false
        if (releaseDate != other.releaseDate) return false
        if (hidden != other.hidden) return false
        if (sortKey != other.sortKey) return false
        if (source != other.source) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // category is nullable; Kotlin's hashCode on a nullable receiver returns 0 for null, which
        // matches the explicit ?: 0 used for the other nullable fields.
        var result = category.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isbn.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + free.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + sample.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (releaseDate?.hashCode() ?: 0)
        result = 31 * result + hidden.hashCode()
        result = 31 * result + (sortKey?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringLookup.get(47260) + category + StringLookup.get(47261) + title + StringLookup.get(47262) + isbn +
            StringLookup.get(47263) + subtitle + StringLookup.get(47264) + free + StringLookup.get(47265) + tags +
            StringLookup.get(47266) + sample + StringLookup.get(47267) + price + StringLookup.get(47268) + releaseDate +
            StringLookup.get(47269) + hidden + StringLookup.get(47270) + sortKey + StringLookup.get(47271) + source +
            StringLookup.get(47272) + status + StringLookup.get(47273)
    }
}
