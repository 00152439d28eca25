/*
 * Turns scan progress into capture options, and into a status line built from looked-up string
 * pieces, the step type name and the active flag.
 */
package app.mapper11

import app.scan2.ScanProgress
import app.state5.CaptureOptions
import app.strings.StringLookup

object StepMapper {
    fun toStepModel(progress: ScanProgress, expectedIndex: Int?): CaptureOptions =
        CaptureOptions(
            first =
                expectedIndex?.let {
                    progress.index == it
                } ?: false,
            index = progress.index,
            entry = CaptureSideMapper.toCaptureSide(progress.type),
            even = progress.isActive,
            last = progress.isValid,
        )

    fun formatStatus(
        progress: ScanProgress,
        prefix: String,
    ): String =
        prefix +
            StringLookup.lookup(0xbb92) +
            progress.type.name +
            StringLookup.lookup(0xbb93) +
            if (progress.isActive) StringLookup.lookup(0xbb90) else StringLookup.lookup(0xbb91)
}
