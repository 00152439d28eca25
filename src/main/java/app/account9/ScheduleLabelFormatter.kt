/*
 * Turns mandate data (claims, debts, sequence types, account references) into display strings
 * using the Context's string resources plus fixed strings from StringLookup. The methods share no
 * state apart from the Context, and several use the private capitalize helper. Null claims or
 * missing fields fall back to either the fallbackText resource or a fixed lookup string, depending
 * on the method.
 */
package app.account9

import android.content.Context
import app.debt.Claim
import app.debt.Debt
import app.debt.MandateInfo
import app.debt.SepaDirectDebitAccount
import app.format3.CaseNormalizer
import app.format3.CardNumberGrouper
import app.strings.StringIds2
import app.strings.StringLookup

class ScheduleLabelFormatter(private val context: Context) {

    /**
     * Uppercases only the first character and leaves the rest unchanged, so "monthly fee" becomes
     * "Monthly fee". The empty check keeps substring(0, 1) from running on an empty string.
     */
    private fun capitalize(text: String): String {
        return if (text.isNotEmpty()) {
            text.substring(0, 1).uppercase() + text.substring(1)
        } else text
    }

    /**
     * Joins the debtor name and the account reference (grouped by CardNumberGrouper), dropping any
     * part that is null. A null claim yields the fallbackText resource instead.
     */
    fun buildTitle(claim: Claim?, account: SepaDirectDebitAccount): String = claim?.let {
        listOfNotNull(
            claim.details.debtorName,
            CardNumberGrouper.groupInFours(account.reference)
        ).joinToString(StringLookup.a(40368))
    } ?: context.getString(StringIds2.fallbackText)

    /**
     * Applies CaseNormalizer to the buildTitle result, including the fallback text.
     */
    fun formatTitle(claim: Claim?, account: SepaDirectDebitAccount): String =
        CaseNormalizer.normalizeText(buildTitle(claim, account))

    /**
     * A null or blank trade name shows the plain name; otherwise both go into the
     * nameWithTradeName template.
     */
    fun formatName(name: String, tradeName: String?): String =
        if (tradeName.isNullOrBlank()) name else context.getString(StringIds2.nameWithTradeName, name, tradeName)

    /**
     * Adds the amendment label and a separator only for amendments, then the frequency word;
     * UNKNOWN uses a fixed lookup string. The result is capitalized at the end, so the first
     * letter is uppercase even when the resource text starts lowercase.
     */
    fun describeFrequency(claim: Claim): String = buildString {
        if (claim.summary.amendment) append(context.getString(StringIds2.amendmentLabel)).append(StringLookup.a(40374))
        append(
            when (claim.summary.sequenceType) {
                MandateInfo.SequenceType.ONE_OFF -> context.getString(StringIds2.frequencyOneOff)
                MandateInfo.SequenceType.RECURRING -> context.getString(StringIds2.frequencyRecurring)
                MandateInfo.SequenceType.UNKNOWN -> StringLookup.a(40375)
            }
        )
    }.let(::capitalize)

    /**
     * Unlike describeFrequency, a prefix is always passed to the template: without an amendment it
     * becomes a fixed lookup string rather than being left out.
     */
    fun describeSchedule(sequenceType: MandateInfo.SequenceType, amendment: Boolean): String {
        val prefix = if (amendment) context.getString(StringIds2.amendmentLabel) + StringLookup.a(40378) else StringLookup.a(40379)
        val kind = describeKind(sequenceType)
        return context.getString(StringIds2.scheduleDescription, prefix, kind)
    }

    /**
     * The same suffix is appended after the kind word whichever sequence type matched.
     */
    fun describeKind(sequenceType: MandateInfo.SequenceType): String = buildString {
        when (sequenceType) {
            MandateInfo.SequenceType.ONE_OFF -> append(context.getString(StringIds2.kindOneOff))
            MandateInfo.SequenceType.RECURRING -> append(context.getString(StringIds2.kindRecurring))
            MandateInfo.SequenceType.UNKNOWN -> append(StringLookup.a(40382))
        }
        append(StringLookup.a(40383))
    }

    /**
     * ConfirmBody uses this for the button label and dismissLabel for the body text, both chosen
     * by the same flag.
     */
    fun confirmLabel(enabled: Boolean): String =
        if (enabled) context.getString(StringIds2.confirmLabelEnabled) else context.getString(StringIds2.confirmLabelDisabled)

    fun dismissLabel(enabled: Boolean): String =
        if (enabled) context.getString(StringIds2.dismissLabelEnabled) else context.getString(StringIds2.dismissLabelDisabled)

    /**
     * Lists the creditor display name, then each creditor account, then the creditor, each
     * capitalized, and joins them with one separator. With no accounts only the name and creditor
     * remain. A null claim returns a fixed lookup string, not fallbackText.
     */
    fun buildSummary(claim: Claim?): String = claim?.let {
        val name = formatName(claim.summary.creditorName, claim.summary.creditorTradeName)
        listOf(
            listOf(capitalize(name)),
            claim.details.creditorInfo.accounts.map(::capitalize),
            listOf(capitalize(claim.details.creditorInfo.creditor))
        ).flatten().joinToString(StringLookup.a(40385))
    } ?: StringLookup.a(40386)

    /**
     * UNKNOWN ignores the name and returns a fixed lookup string.
     */
    fun describeWithName(sequenceType: MandateInfo.SequenceType, name: String): String =
        when (sequenceType) {
            MandateInfo.SequenceType.ONE_OFF -> context.getString(StringIds2.oneOffWithName, name)
            MandateInfo.SequenceType.RECURRING -> context.getString(StringIds2.recurringWithName, name)
            MandateInfo.SequenceType.UNKNOWN -> StringLookup.a(40389)
        }

    fun titleOrDefault(debt: Debt): String =
        debt.purchaseIdentifier ?: context.getString(StringIds2.fallbackText)

    /**
     * Unlike titleOrDefault, the reason is capitalized; both return fallbackText when the field is
     * null.
     */
    fun nameOrDefault(debt: Debt): String =
        debt.reason?.let(::capitalize) ?: context.getString(StringIds2.fallbackText)
}
