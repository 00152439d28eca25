/*
 * Maps link data sources to task categories and turns a source's constant name into a camel-case
 * string. toTaskCategory holds the only mapping table; TaskMappers.toSettingsScreen forwards to it
 * unchanged, and toCamelCaseName forwards to the toCamelCase extension. No function keeps state,
 * so they can be called in any order.
 */
package app.mapping2

import app.links.LinkDataSource
import app.model.TaskCategory
import app.strings.bk_2

/**
 * The when has no else branch, so it compiles only while it covers every LinkDataSource value;
 * adding a value forces a new branch here. Each of the 26 branches yields a different category, so
 * no two sources share one.
 */
fun toTaskCategory(from: LinkDataSource): TaskCategory {
    return when (from) {
        LinkDataSource.CDD_PRIVATE_OUTREACH -> TaskCategory.CddPrivateOutreach
        LinkDataSource.PERSONAL_INFORMATION_OFFICIAL_ADDRESS -> TaskCategory.OfficialAddress
        LinkDataSource.PERSONAL_INFORMATION_FUTURE_ADDRESS -> TaskCategory.FutureAddress
        LinkDataSource.PERSONAL_INFORMATION_PERSONAL_EMAIL -> TaskCategory.PersonalEmail
        LinkDataSource.PERSONAL_INFORMATION_BANKING_EMAIL -> TaskCategory.BankingEmail
        LinkDataSource.PERSONAL_INFORMATION_COMBINED_EMAIL -> TaskCategory.CombinedEmail
        LinkDataSource.PERSONAL_INFORMATION_HOME_PHONE -> TaskCategory.HomePhone
        LinkDataSource.PERSONAL_INFORMATION_MOBILE_PHONE -> TaskCategory.MobilePhone
        LinkDataSource.PERSONAL_INFORMATION_WORK_PHONE -> TaskCategory.WorkPhone
        LinkDataSource.PERSONAL_INFORMATION_FAX -> TaskCategory.Fax
        LinkDataSource.PERSONAL_INFORMATION_PREFERRED_FORENAME -> TaskCategory.PreferredForename
        LinkDataSource.ACCOUNT_SETTINGS_BATCH_LIMIT -> TaskCategory.BatchLimit
        LinkDataSource.ACCOUNT_SETTINGS_DAILY_LIMIT -> TaskCategory.DailyLimit
        LinkDataSource.ACCOUNT_SETTINGS_DAILY_LIMIT_BUSINESS -> TaskCategory.DailyLimitBusiness
        LinkDataSource.ACCOUNT_SETTINGS_AUTHORISATIONS_AND_PERMISSIONS -> TaskCategory.AuthorisationsAndPermissions
        LinkDataSource.ACCOUNT_SETTINGS_DIRECT_DEBIT_MANDATES_OVERVIEW -> TaskCategory.DirectDebitMandatesOverview
        LinkDataSource.ACCOUNT_SETTINGS_TEMPORARY_DAILY_LIMIT -> TaskCategory.TemporaryDailyLimit
        LinkDataSource.ACCOUNT_SETTINGS_TOKEN_LIMIT -> TaskCategory.TokenLimit
        LinkDataSource.ACCOUNT_SETTINGS_TRANSACTION_LIMIT_BUSINESS -> TaskCategory.TransactionLimitBusiness
        LinkDataSource.ACCOUNT_SETTINGS_CLOSE_ACCOUNT -> TaskCategory.CloseAccount
        LinkDataSource.ACCOUNT_SETTINGS_FOREIGN_PAYMENTS -> TaskCategory.ForeignPayments
        LinkDataSource.ACCOUNT_SETTINGS_PAPER_STATEMENTS -> TaskCategory.PaperStatements
        LinkDataSource.ACCOUNT_SETTINGS_PERSONALISED_NAME -> TaskCategory.PersonalisedName
        LinkDataSource.ACCOUNT_SETTINGS_COUNTER_ACCOUNT_ADD -> TaskCategory.CounterAccountAdd
        LinkDataSource.ACCOUNT_SETTINGS_COUNTER_ACCOUNT_EDIT -> TaskCategory.CounterAccountEdit
        LinkDataSource.ACCOUNT_SETTINGS_COUNTER_ACCOUNT_PROPOSAL_DELETE -> TaskCategory.CounterAccountProposalDelete
    }
}

/**
 * Lowercases the whole constant name, splits it at the string from bk_2.a(44949), keeps the first
 * piece as it is, upper-cases the first character of each later piece and joins them with the
 * string from bk_2.a(44953). Empty pieces stay empty, since replaceFirstChar leaves an empty
 * string unchanged.
 */
fun LinkDataSource.toCamelCase(): String = this.name.lowercase()
    .split(bk_2.a(44949))
    .mapIndexed { index, word ->
        if (index == 0) word
        else word.replaceFirstChar { it.uppercase() }
    }
    .joinToString(bk_2.a(44953))

/** The camel-case name of [source], as [toCamelCase] builds it. */
fun toCamelCaseName(source: LinkDataSource): String = source.toCamelCase()

/** The task category mapper above under the name its callers use. */
object TaskMappers {
    // Returns exactly what toTaskCategory returns for the same source.
    fun toSettingsScreen(from: LinkDataSource): TaskCategory = toTaskCategory(from)
}
