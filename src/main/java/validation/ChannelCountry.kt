package validation

/** A country whose identity documents the bank accepts, by the code documents give for it. */
data class ChannelCountry(val isoCode: String)
