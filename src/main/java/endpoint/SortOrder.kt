package endpoint

/** The order a publication search lists its results in; [EndpointRef] pairs one with its label. */
enum class SortOrder {
    PUBLICATION_DATE,
    POPULARITY,
    ;

    /** The order's name as analytics reports it, in the lower-case form of the trackers' labels. */
    fun trackingName(): String = name.lowercase()
}
