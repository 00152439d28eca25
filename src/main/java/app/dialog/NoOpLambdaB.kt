package app.dialog

/**
 * No-op toggle action for the form's expandable field.
 */
internal val NoOpLambdaB = {}
