package app.mapper11

import app.scan2.ScanState
import app.sdk.documents.AccountStatement
import app.state5.ResultModel

object ResultMapper {
    /**
     * Steps keep item order. document stays null unless details is an AccountStatement, and docUri
     * is null without documentInfo.
     */
    fun toResult(state: ScanState): ResultModel =
        ResultModel(
            steps = state.items.map(FrameMapper::toFrame),
            docUri = state.documentInfo?.uri,
            document = (state.details as? AccountStatement)?.let(DocumentMapper::toDocument),
        )
}
