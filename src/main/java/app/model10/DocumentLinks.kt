/*
 * Serializable link texts for a document; both pre-contract fields default to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class DocumentLinks(
        val header: String,
        val downloadLinkText: String,
        val preContractLinkText: String? = null,
        val preContractLink: String? = null) {

}
