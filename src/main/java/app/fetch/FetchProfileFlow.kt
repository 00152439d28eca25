/*
 * Sends one identification request built from an Instruction and returns a flow that turns each
 * IdentificationBlock the client emits into a DocumentCategory. fetch builds the request and calls
 * the client straight away. The per-block conversion runs only when the returned flow is
 * collected.
 */
package app.fetch

import app.api2.ApiRequests4
import app.instruction.Instruction
import app.mapping3.DocumentTypeMapper
import app.mapping3.ResultMapper
import app.model10.IdentificationBlock
import app.model10.IdentificationRequest2
import app.model16.DocumentCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchProfileFlow(
    private val client: ApiRequests4 = ApiRequests4(),
) {

    fun fetch(
        instruction: Instruction
    ): Flow<DocumentCategory> {

        // ResultMapper.map and client.callFirst run here when fetch is called, before any
        // collector subscribes.
        val baseFlow: Flow<IdentificationBlock> =
            client.callFirst(
                IdentificationRequest2(identificationFlow = ResultMapper.map(instruction))
            )

        return MappedFlow(baseFlow)
    }

    /**
     * Each collect call collects the wrapped flow again, so every collector gets its own pass over
     * the blocks.
     */
    private class MappedFlow(
        private val flow: Flow<IdentificationBlock>
    ) : Flow<DocumentCategory> {

        override suspend fun collect(
            collector: FlowCollector<DocumentCategory>
        ) {

            // There is no try/catch, so an exception from the mapper or from emit ends collection
            // and reaches the collector.
            flow.collect { block ->

                val mapped: DocumentCategory =
                    DocumentTypeMapper.toDocumentType(block)

                collector.emit(mapped)
            }
        }
    }
}
