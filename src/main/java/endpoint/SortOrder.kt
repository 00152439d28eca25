package endpoint

/** The order a publication search lists its results in; [EndpointRef] pairs one with its label. */
enum class SortOrder {
    PUBLICATION_DATE,
    POPULARITY,
}
