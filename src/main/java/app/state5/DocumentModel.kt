/*
 * Document record holding text metadata, creation and update Date values, and a Gender-typed
 * status.
 */
package app.state5

import java.util.Date

data class DocumentModel(
    val source: String,
    val name: String,
    val url: String,
    val createdAt: Date,
    val author: String,
    val summary: String,
    val updatedAt: Date,
    val category: String,
    val status: Gender,
)
