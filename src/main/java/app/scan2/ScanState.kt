/*
 * Holds a scan snapshot: an optional document key and record, the source type and an untyped item
 * list.
 */
package app.scan2

import app.sdk.documents.BaseRecord
import app.sdk.inputs.DocumentType
import app.sdk.inputs.ResourceKey

data class ScanState(
    val documentInfo: ResourceKey?,
    val details: BaseRecord?,
    val source: DocumentType,
    val items: List<Any>,
)
