package api.client.core

/**
 * The values of one query parameter in the given collection format: "multi" sends each value as
 * its own parameter; "csv", "ssv", "tsv" and "pipes" join them with a comma, space, tab or bar.
 */
fun toMultiValue(items: List<Any?>, collectionFormat: String): List<String> {
    val values = items.map { it.toString() }
    val separator = when (collectionFormat) {
        "multi" -> return values
        "ssv" -> " "
        "tsv" -> "\t"
        "pipes" -> "|"
        else -> ","
    }
    return listOf(values.joinToString(separator))
}
