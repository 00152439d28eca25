package app.oauth

import java.net.URI

/**
 * A group of products under one label, with an optional page of more information.
 */
data class LinkGroup(
    val additionalInfoUrl: URI?,
    val actionLabel: String,
    val accountsInGroup: List<ProviderConfig>,
) {
    /** [accountsInGroup], under the name the product screen reads them by. */
    val items: List<ProviderConfig> get() = accountsInGroup

    /** [additionalInfoUrl], the group's page of more information. */
    val link: URI? get() = additionalInfoUrl

    /** [actionLabel], the group's tab label. */
    val label: String get() = actionLabel
}
