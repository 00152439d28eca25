package app.receipt

import app.config3.SplitSecret
import app.header.HeaderParam
import app.header.HeaderWriter
import app.model14.Command
import app.nav5.Token
import app.strings.StringLookup

data class ReceiptSummary(
    private val source: Command,
    private val title: String,
    private val amount: Token,
    private val config: SplitSecret
) {

    /**
     * With no else branch, every Command kind must be listed here for this to compile.
     */
    private fun sourceLabel(command: Command) = when (command) {
        is Command.Transfer -> HeaderParam.FlagParam(StringLookup.lookup(14060))
        is Command.Idle -> HeaderParam.FlagParam(StringLookup.lookup(14061))
        is Command.Origin -> HeaderParam.FlagParam(StringLookup.lookup(14062))
    }

    private fun buildFields(): List<HeaderParam> {
        val fields = extractFields(source)
        val titleField = HeaderParam.ValueParam(StringLookup.lookup(14063), title)
        val amountField = HeaderParam.ValueParam(StringLookup.lookup(14064), amount.value)
        val configField = HeaderParam.ValueParam(StringLookup.lookup(14065), config.reveal())

        // Source-specific fields come first, then title, amount and the revealed config value,
        // always in that order.
        return fields + listOf(titleField, amountField, configField)
    }

    private fun extractFields(command: Command): List<HeaderParam.ValueParam> {
        val list = mutableListOf<HeaderParam.ValueParam>()
        // Only Transfer adds fields, and each meta part is added only when it is non-null.
        if (command is Command.Transfer) {
            list.add(HeaderParam.ValueParam(StringLookup.lookup(14066), command.label))
            command.meta?.first?.let {
                list.add(HeaderParam.ValueParam(StringLookup.lookup(14067), it))
            }
            command.meta?.second?.let {
                list.add(HeaderParam.ValueParam(StringLookup.lookup(14068), it))
            }
        }
        return list
    }

    /** The same as [summaryText()], for callers that read it as a property. */
    val summaryText: String get() = summaryText()

    fun summaryText(): String {
        val serialized = HeaderWriter(buildFields()).serialize(StringLookup.lookup(14069))
        // The flag name of the source kind prefixes the serialized fields.
        return sourceLabel(source).name + StringLookup.lookup(14070) + serialized
    }
}
