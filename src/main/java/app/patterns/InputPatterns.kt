package app.patterns

import app.validation.PatternValidator

/** The input patterns the form fields check against (see app.dialog.FormScreenKt2). */
object InputPatterns {
    /** The default field pattern: the validators' [PatternValidator.defaultPattern]. */
    fun defaultPattern(): Regex = PatternValidator.defaultPattern()

    /**
     * The stricter pattern for ID-number and mod-eleven fields. Its own text is not found in the
     * tree; until it is, the default pattern stands in.
     */
    fun strictPattern(): Regex = defaultPattern()
}
