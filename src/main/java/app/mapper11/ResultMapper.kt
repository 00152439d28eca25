/*
 * Assembles a result model from scan state, mapping every item into a page and attaching document
 * info.
 */
package app.mapper11

import app.scan2.ScanState
import app.scan2.SessionBundle
import app.sdk.documents.AccountStatement
import app.state5.ResultModel

object ResultMapper {
    /**
     * Each item is cast to SessionBundle, and details that aren't an AccountStatement leave info
     * null.
     */
    fun toResult(state: ScanState): ResultModel =
        ResultModel(
            items = state.items.map { FrameMapper.toFrame(it as SessionBundle) },
            link = state.documentInfo?.uri,
            info = (state.details as? AccountStatement)?.let(DocumentMapper::toDocument),
        )
}
