/*
 * Models endpoints as one family: a shared unknown placeholder and three value classes that each
 * carry a base name, type and URI plus width and height, with differing optional extras. Each
 * subclass passes its baseName, category and baseUri up as the base name, type and uri, keeps them
 * privately for its own equality, and derives sized from the dimensions. Equality and hashing go
 * field by field within one subclass, so instances behave as values in sets and map keys, and
 * toString builds text from looked-up fragments around the field values.
 */
package endpoint

import app.strings.StringLookup
import java.net.URI

/**
 * Subclasses can only be declared in this package and module; each subclass below fills name, type
 * and uri from its own baseName, category and baseUri.
 */
sealed class Endpoint(
    val name:String,
    val type: EndpointType,
    val uri: URI

){

    /**
     * A single shared instance whose name and uri text are looked up when the object is first
     * initialized; URI(...) throws URISyntaxException if that text is not a valid URI.
     */
    object UnknownEndpoint:Endpoint(
        name= StringLookup.lookup(4444),
        type = EndpointType.UNKNOWN,
        uri = URI(StringLookup.lookup(4443))
    )

    /**
     * label never reaches the base class and is used only by equals, hashCode and toString, so two
     * instances with the same name, type and uri can still differ by label.
     */
    class SizedEndpoint(
        private val label:String,
        private val category:EndpointType,
        private val baseName:String,
        val suffix:String,
        private val baseUri: URI,
        val altUri: URI?,
        val width:Int,
        val height:Int

    ):Endpoint(baseName,category,baseUri){

        /**
         * Computed once at construction: width 0 and height 100 give true, while 0 and 0, or -5
         * and 0, give false.
         */
        val sized = width>0 || height>0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The is check rejects UnknownEndpoint and the other two subclasses, so a
            // SizedEndpoint never equals an AliasedEndpoint even when every shared field matches.
            if (other !is SizedEndpoint) return false

            if (label != other.label) return false
            if (category != other.category) return false
            if (baseName != other.baseName) return false
            if (suffix != other.suffix) return false
            if (baseUri != other.baseUri) return false
            if (altUri != other.altUri) return false
            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }


        /**
         * Folds fields in the same order as equals, as result = 31 * result + next, with Int
         * overflow wrapping silently; order matters, e.g. from a partial result r, width 2 and
         * height 3 give 961r + 65 while width 3 and height 2 give 961r + 95.
         */
        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + baseName.hashCode()
            result = 31 * result + suffix.hashCode()
            result = 31 * result + baseUri.hashCode()
            // A null altUri adds 0, keeping the hash consistent with equals treating two nulls as
            // equal.
            result = 31 * result + (altUri?.hashCode() ?: 0)
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        /**
         * Alternates looked-up text fragments with each field value; a null altUri is rendered as
         * the text null.
         */
        override fun toString(): String {
            return StringLookup.lookup(4349) + label + StringLookup.lookup(4350) + category + StringLookup.lookup(
                4351
            ) + baseName + StringLookup.lookup(4352) + suffix + StringLookup.lookup(
                4353
            ) + baseUri + StringLookup.lookup(4354) + altUri + StringLookup.lookup(
                4355
            ) + width + StringLookup.lookup(4356) + height + StringLookup.lookup(4357)
        }


    }

    /**
     * Same shape as SizedEndpoint with a nullable alias added, which equals and hashCode include
     * between baseUri and altUri.
     */
    class AliasedEndpoint(
        private val label:String,
        private val category:EndpointType,
        private val baseName:String,
        val suffix:String,
        private val baseUri: URI,
        val alias:String?,
        val altUri: URI?,
        val width:Int,
        val height:Int

    ):Endpoint(baseName,category,baseUri){

        val sized = width>0 || height>0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AliasedEndpoint) return false

            if (label != other.label) return false
            if (category != other.category) return false
            if (baseName != other.baseName) return false
            if (suffix != other.suffix) return false
            if (baseUri != other.baseUri) return false
            // != on nullable strings treats two nulls as equal, so a missing alias matches only
            // another missing alias.
            if (alias != other.alias) return false
            if (altUri != other.altUri) return false
            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + baseName.hashCode()
            result = 31 * result + suffix.hashCode()
            result = 31 * result + baseUri.hashCode()
            result = 31 * result + (alias?.hashCode() ?: 0)
            result = 31 * result + (altUri?.hashCode() ?: 0)
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        override fun toString(): String {
            return StringLookup.lookup(4375) + label + StringLookup.lookup(4376) + category + StringLookup.lookup(
                4377
            ) + baseName + StringLookup.lookup(4378) + suffix + StringLookup.lookup(
                4379
            ) + baseUri + StringLookup.lookup(4380) + alias + StringLookup.lookup(
                4381
            ) + altUri + StringLookup.lookup(4382) + width + StringLookup.lookup(4383) + height + StringLookup.lookup(
                4384
            )
        }


    }

    /**
     * Like AliasedEndpoint but carries a nullable token in place of altUri, so it has no alternate
     * URI.
     */
    class TaggedEndpoint(
        private val label:String,
        private val category:EndpointType,
        private val baseName:String,
        val suffix:String,
        private val baseUri: URI,
        val alias:String?,
        val token:String?,
        val width:Int,
        val height:Int

    ):Endpoint(baseName,category,baseUri){

        val sized = width>0 || height>0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TaggedEndpoint) return false

            if (label != other.label) return false
            if (category != other.category) return false
            if (baseName != other.baseName) return false
            if (suffix != other.suffix) return false
            if (baseUri != other.baseUri) return false
            if (alias != other.alias) return false
            if (token != other.token) return false
            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + baseName.hashCode()
            result = 31 * result + suffix.hashCode()
            result = 31 * result + baseUri.hashCode()
            result = 31 * result + (alias?.hashCode() ?: 0)
            // A null token adds 0, matching how equals treats a pair of nulls.
            result = 31 * result + (token?.hashCode() ?: 0)
            result = 31 * result + width
            result = 31 * result + height
            return result
        }

        override fun toString(): String {
            return StringLookup.lookup(4402) + label + StringLookup.lookup(4403) + category + StringLookup.lookup(
                4404
            ) + baseName + StringLookup.lookup(4405) + suffix + StringLookup.lookup(
                4406
            ) + baseUri + StringLookup.lookup(4407) + alias + StringLookup.lookup(
                4408
            ) + token + StringLookup.lookup(4409) + width + StringLookup.lookup(4410) + height + StringLookup.lookup(
                4411
            )
        }


    }


}

/** The sized endpoint, under the name the media card imports it. */
typealias SizedEndpoint = Endpoint.SizedEndpoint
