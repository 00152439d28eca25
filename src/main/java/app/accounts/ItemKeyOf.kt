/*
 * The row key is the Selection's hashCode, and lazy lists require keys to be unique.
 */
package app.accounts

import app.accounts2.Selection

internal object ItemKeyOf : (Selection) -> Int {
    override fun invoke(it: Selection) = it.hashCode()
}
