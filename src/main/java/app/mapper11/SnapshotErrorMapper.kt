/*
 * Converts scan failures (a rejected snapshot, step reset or step advance, or an invalid content
 * detection area) into SelectionKey values with identical names, one branch for each.
 */
package app.mapper11

import app.scan2.ScanFailure
import app.state5.SelectionKey

object SnapshotErrorMapper {
    fun toSnapshotError(failure: ScanFailure): SelectionKey =
        when (failure) {
            ScanFailure.TAKE_SNAPSHOT_NOT_ALLOWED -> SelectionKey.TAKE_SNAPSHOT_NOT_ALLOWED
            ScanFailure.RESET_CURRENT_STEP_NOT_ALLOWED -> SelectionKey.RESET_CURRENT_STEP_NOT_ALLOWED
            ScanFailure.MOVE_TO_NEXT_STEP_NOT_ALLOWED -> SelectionKey.MOVE_TO_NEXT_STEP_NOT_ALLOWED
            ScanFailure.INVALID_CONTENT_DETECTION_AREA -> SelectionKey.INVALID_CONTENT_DETECTION_AREA
        }
}
