/*
 * The content type is the Selection's runtime class name, so rows are grouped by subtype.
 */
package app.accounts

import app.accounts2.Selection

internal object ItemContentTypeOf : (Selection) -> String {
    override fun invoke(it: Selection) = it.javaClass.name
}
