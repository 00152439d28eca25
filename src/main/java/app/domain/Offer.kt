/*
 * A concrete AbstractOffer whose accessors return the constructor values unchanged. link, primary
 * and region are optional and default to null, false and null. Equality and hashing cover all
 * seven fields, including label and link, which have no accessor override here.
 */
package app.domain

import app.offers.AbstractOffer
import app.strings.StringLookup
import java.net.URI

class Offer(
    private val label: String,
    private val code: String,
    private val detail: String?,
    private val vendor: String?,
    private val link: URI? = null,
    private val primary: Boolean = false,
    private val region: String? = null
) : AbstractOffer() {


    override fun getVendor(): String? {
        return vendor
    }


    override fun isPrimary(): Boolean {
        return primary
    }

    override fun getRegion(): String? {
        return region
    }

    override fun getDetail(): String? {
        return detail
    }

    override fun getCode(): String {
        return code
    }

    /**
     * Requires other to be an Offer. An instance of another AbstractOffer subclass with the same
     * values is unequal, and because Offer is final the check stays symmetric.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offer) return false

        if (label != other.label) return false
        if (code != other.code) return false
        if (detail != other.detail) return false
        if (vendor != other.vendor) return false
        if (link != other.link) return false
        if (primary != other.primary) return false
        if (region != other.region) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (vendor?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        // primary adds a different Boolean hash for true and false, so two offers that differ only
        // in that flag usually hash apart.
        result = 31 * result + primary.hashCode()
        result = 31 * result + (region?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringLookup.get(47326) + label + StringLookup.get(47327) + code + StringLookup.get(47328) + detail +
            StringLookup.get(47329) + vendor + StringLookup.get(47330) + link + StringLookup.get(47331) + primary +
            StringLookup.get(47332) + region + StringLookup.get(47333)
    }
}
