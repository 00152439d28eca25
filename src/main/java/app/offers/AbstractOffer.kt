package app.offers

/** An offer as the offer lists read it: its code, detail, vendor, region and whether it is the primary one. */
abstract class AbstractOffer {
    abstract fun getCode(): String

    abstract fun getDetail(): String?

    abstract fun getVendor(): String?

    abstract fun getRegion(): String?

    abstract fun isPrimary(): Boolean
}
