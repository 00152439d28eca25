/*
 * Pure helpers that classify an Account by its type, status, segment and permissions, and pick
 * string resources for its display text. savingsLabelRes depends on isPersonalSavings, so a change
 * to that filter also changes which accounts get a savings label.
 */
package app.mapping5

import android.content.res.Resources
import app.account6.Account
import app.account6.AccountStatus
import app.account6.AccountType
import app.account6.CustomerSegment
import app.account6.Permission
import app.strings.StringIds2

fun hasStandingOrder(acc: Account): Boolean =
    acc.permissions.any { it == Permission.CREATE_STANDING_ORDER_TX }

fun subtitle(acc: Account, res: Resources): String =
    when (acc.type) {
        // Only these two types wrap the label in a formatted resource string; every other type
        // shows the raw label.
        AccountType.CURRENT_ACCOUNT, AccountType.SAVINGS_ACCOUNT -> res.getString(StringIds2.JM, acc.label)
        else -> acc.label
    }

fun isActiveAndCreatable(acc: Account): Boolean {
    val isActive = acc.status == AccountStatus.ACTIVE
    // Both permissions must be present, in any order. An inactive account returns false before the
    // permissions are checked.
    return isActive && acc.permissions.containsAll(
        listOf(
            Permission.CREATE_NORMAL_TX,
            Permission.AUTHORISE_TX,
        ),
    )
}

fun savingsLabelRes(account: Account, withSuffix: Boolean): Int? {
    // When withSuffix is true, business-segment savings accounts are filtered out here. They get
    // null, so only PERSONAL can reach hg.
    if (!isPersonalSavings(account, withSuffix)) return null
    return when (account.segment) {
        CustomerSegment.PERSONAL -> StringIds2.hg
        CustomerSegment.BUSINESS -> StringIds2.ai
        else -> null
    }
}

/**
 * A null account is never savings. busOnly=true excludes the BUSINESS segment.
 */
fun isPersonalSavings(acc: Account?, busOnly: Boolean): Boolean =
    acc != null && acc.type == AccountType.SAVINGS_ACCOUNT
            && (!busOnly || acc.segment != CustomerSegment.BUSINESS)

fun isSavings(acc: Account): Boolean = acc.type == AccountType.SAVINGS_ACCOUNT
