package app.domain

/** A link to an additional documentation for an instrument */
data class DocumentLink(val type: DocumentType, val link: java.net.URI) {
    /**
     * Every link carries one of these, since type is non-null.
     */
    enum class DocumentType {
        MORE_INFO,
        WEBVIEW,
        PRE_BUY_INFO,
        PRE_SELL_INFO,
        LOOK_THROUGH,
        PROSPECTUS,
        PROSPECTUS_SUMMARY,
        ESSENTIAL_INFO,
        UNKNOWN
    }
}
