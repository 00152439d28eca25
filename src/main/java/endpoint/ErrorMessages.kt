package endpoint

import kotlin.reflect.KClass

/*
 * The error-message builders of app.endpoint under the parameter names the mappers of this package
 * pass.
 */

/** A message naming [message] and the simple name of [type]. */
fun formatError(type: KClass<*>, message: String): String = app.endpoint.formatError(type, message)

/** A message naming [message], [detail] (unless [hideDetail]) and the simple name of [type]. */
fun formatErrorDetail(type: KClass<*>, message: String, detail: Any?, hideDetail: Boolean): String =
    app.endpoint.formatErrorDetail(type, message, detail, hideDetail)

/** A message naming [value] and the simple name of [type]. */
fun formatSimpleError(type: KClass<*>, value: String?): String = app.endpoint.formatSimpleError(type, value)

/** A message naming the value [value] that [type] does not support. */
fun unsupportedValueError(type: KClass<*>, value: String?): String = app.endpoint.formatSimpleError(type, value)
