package app.model10

import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/*
The origin account's batch
The information relating to the origin account's batch
1. The origin account's information relating to the batch
* The file used in the batch.
* The date the file was received.
* The amount on the batch file totals.
* The batch reference number that's used to reference the batch.
* The date the batch is to be processed.
* The number of transactions received in the batch file.
*/

@Serializable
data class BatchDetails(

	// 1. The file used in the batch.
	val uploadFile: String,

	// 2. The date the file was received.
	val uploadDate: @Contextual LocalDate,

	// 3. The amount on the batch file totals.
	val totalAmount: Money,

	// 4. The batch reference number that's used to reference the batch.
	val batchId: String? = null,

	// 5. The date the batch is to be processed.
	val executionDate: @Contextual LocalDate? = null,

	// 6. The number of transactions received in the batch file.
	val numberOfTransactions: @Contextual BigDecimal? = null,
)
