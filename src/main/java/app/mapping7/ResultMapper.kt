package app.mapping7

import app.model.Gender
import app.model16.Catalog
import app.model16.Transaction
import app.state5.DocumentModel
import app.state5.ResultModel

/** Maps the result of an identity document scan onto what the scan flow hands to its listener. */
object ResultMapper {

    /** The items and link are kept; the document data, when there is any, becomes the transaction. */
    fun toSearchResult(result: ResultModel): Catalog =
        Catalog(
            items = result.items,
            link = result.link,
            transaction = result.info?.let(::toTransaction),
        )

    /**
     * The two records hold the same nine values in the same order, each field going to the field
     * in the same place; the gender is matched by name.
     */
    private fun toTransaction(document: DocumentModel): Transaction =
        Transaction(
            reference = document.source,
            accountId = document.name,
            description = document.url,
            createdDate = document.createdAt,
            currency = document.author,
            code = document.summary,
            settledDate = document.updatedAt,
            note = document.category,
            status = Gender.valueOf(document.status.name),
        )
}
