/*
 * Defines a closed message hierarchy: each Typed variant wraps one or two values, and two of them
 * pair a payload with a Tag body. Raw wraps a SubmissionRepository outside Typed.
 */
package app.message

import app.data3.Details
import app.network6.SyncRepository
import app.submission.SubmissionRepository
import app.sync2.FetchFlowBuilder
import app.ui.ActionButton
import auth.Tag

sealed class Message2 {
    sealed class Typed : Message2() {
        data class Info(val info: ActionButton) : Typed()
        data class Packet(val header: SyncRepository, val body: Tag) : Typed()
        data class Detail(val detail: Details) : Typed()
        data class Entry(val entry: FetchFlowBuilder, val body: Tag) : Typed()
    }
    data class Raw(val payload: SubmissionRepository) : Message2()
}
