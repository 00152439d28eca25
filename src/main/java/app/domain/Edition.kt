/*
 * Models an edition as a named list of sections, each holding typed document links, a kind, a
 * questionnaire type and frequency links. Section lookups return the first link of one document
 * type, while Edition.findPreferredUri searches the items of every section together. Equality and
 * hashing compare all constructor fields by value, and an Edition compares its sections through
 * Section.equals. toString builds its text by placing StringLookup entries around the field
 * values.
 */
package app.domain

import app.strings.StringLookup
import java.net.URI

class Edition(
    val name: String,
    val parts: List<Section>
) {
    /**
     * Only two or more sections give true, so an empty edition and a single-section edition both
     * give false.
     */
    val hasMultipleParts: Boolean
        get() = parts.size > 1

    enum class Kind {
        CAPITALIZATION, DISTRIBUTION, UNKNOWN
    }

    class Section(
        val title: String,
        val items: List<DocumentLink>,
        val kind: Kind?,
        val status: QuestionnaireType?,
        val links: List<Frequency>
    ) {

        val hasMultipleLinks: Boolean
            get() = links.size > 1

        /**
         * Searches items in list order, so the earliest PROSPECTUS item wins, and an empty list or
         * no match gives null.
         */
        fun findProspectusUri(): URI? {
            return items
                .firstOrNull { it.type == DocumentLink.DocumentType.PROSPECTUS }
                ?.link
        }

        /**
         * Same search as findProspectusUri but for ESSENTIAL_INFO, so the two lookups don't depend
         * on each other.
         */
        fun findEssentialUri(): URI? {
            return items
                .firstOrNull { it.type == DocumentLink.DocumentType.ESSENTIAL_INFO }
                ?.link
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Section) return false

            if (title != other.title) return false
            if (items != other.items) return false
            if (kind != other.kind) return false
            if (status != other.status) return false
            if (links != other.links) return false

            return true
        }

        /**
         * A null kind or status adds 0, so sections that equals treats as equal also get the same
         * hash.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + (kind?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + links.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(29148) + title + StringLookup.get(29149) + items + StringLookup.get(29150) + kind +
                StringLookup.get(29151) + status + StringLookup.get(29152) + links + StringLookup.get(29153)
        }
    }

    // Prefers the pre-buy info link of any section, else the first link found
    fun findPreferredUri(): URI? {
        // Items are flattened section by section in list order, so with sections [A: PROSPECTUS x]
        // and [B: PRE_BUY_INFO y] the result is y, and with no PRE_BUY_INFO item anywhere it is x.
        // An edition without parts gives null.
        val allItems = parts
            .flatMap { it.items }
            .map { it.type to it.link }

        return allItems.firstOrNull {
            it.first == DocumentLink.DocumentType.PRE_BUY_INFO
        }?.second ?: allItems
            .firstOrNull()?.second
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Edition) return false

        if (name != other.name) return false
        if (parts != other.parts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + parts.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.get(50844) + name + StringLookup.get(50845) + parts + StringLookup.get(50846)
    }
}
