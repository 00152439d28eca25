package app.endpoint

import app.strings.StringLookup
import kotlin.reflect.KClass

// Builds error messages that end with the simple name of the given class.

fun formatError(type: KClass<*>, action: String): String {
    return formatErrorDetail(type, action, null, false)
}

// Builds the message from the action, a detail part and the class name.
// The detail part is null when hideDetail is true or detail is null.
fun formatErrorDetail(type: KClass<*>, action: String, detail: Any?, hideDetail: Boolean): String {
    // The same delimiter follows the action and also closes the detail part.
    val delimiter = StringLookup.get(39756)
    val detailPart = if (!hideDetail && detail != null) {
        StringLookup.get(39757) + detail + delimiter
    } else {
        null
    }
    // simpleName is null for anonymous classes.
    val className = type.simpleName
    return StringLookup.get(39758) + action +
        delimiter + detailPart +
        StringLookup.get(39759) + className + StringLookup.get(39760)
}

// Builds the message from the map and the class name; the map part is null when hideList is true.
fun formatMapError(type: KClass<*>, list: Map<*, *>, hideList: Boolean): String {
    // The map text comes from its own toString, so every entry appears.
    val listPart = if (!hideList) StringLookup.get(39763) + list + StringLookup.get(39764) else null
    val className = type.simpleName
    return StringLookup.get(39765) + listPart +
        StringLookup.get(39766) + className + StringLookup.get(39767)
}

// Builds the message from the action and the class name.
fun formatSimpleError(type: KClass<*>, action: String?): String {
    val className = type.simpleName
    // A null action is concatenated as the text "null".
    return StringLookup.get(39769) + action +
        StringLookup.get(39770) + className + StringLookup.get(39771)
}

/**
 * The error-message builders above, under the object name and the member names their callers use.
 */
object ErrorFormatter {
    fun formatError(type: KClass<*>, action: String): String = app.endpoint.formatError(type, action)

    fun format(type: KClass<*>, action: String): String = app.endpoint.formatError(type, action)

    fun formatErrorDetail(type: KClass<*>, action: String, detail: Any?, shouldRedactDetail: Boolean): String =
        app.endpoint.formatErrorDetail(type, action, detail, shouldRedactDetail)

    fun formatField(type: KClass<*>, action: String, detail: Any?, hideDetail: Boolean): String =
        app.endpoint.formatErrorDetail(type, action, detail, hideDetail)

    fun formatMapError(type: KClass<*>, list: Map<*, *>, hideList: Boolean): String =
        app.endpoint.formatMapError(type, list, hideList)

    fun formatFields(type: KClass<*>, list: Map<*, *>, hideList: Boolean): String =
        app.endpoint.formatMapError(type, list, hideList)

    fun formatSimpleError(type: KClass<*>, action: String?): String = app.endpoint.formatSimpleError(type, action)

    fun formatRequiredError(type: KClass<*>, action: String?): String = app.endpoint.formatSimpleError(type, action)

    fun formatRequiredFieldError(type: KClass<*>, action: String?): String = app.endpoint.formatSimpleError(type, action)

    fun formatUnknown(type: KClass<*>, action: String?): String = app.endpoint.formatSimpleError(type, action)

    fun unexpectedValue(type: KClass<*>, action: String?): String = app.endpoint.formatSimpleError(type, action)
}
