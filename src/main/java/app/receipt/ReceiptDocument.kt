package app.receipt

import app.header.HeaderParser
import app.header.ParamList
import app.logging.AppLog
import app.model14.Command
import app.model14.PaymentType
import app.model14.TextPair
import app.nav5.Token
import app.strings.StringLookup
import app.strings.TokenCursor

data class ReceiptDocument(
    val items: List<Command>,
    val title: String,
    val amount: Token
) {
    /** The same as [amount]: the value the replayed request's summary carries. */
    val details: Token get() = amount

    companion object {
        /** Reads a document from the value of the receipt header; the same as [parse]. */
        fun fromHeader(header: String): ReceiptDocument? = parse(header)


        /**
         * Returns null if either value is missing. PaymentType.valueOf throws
         * IllegalArgumentException on an unknown name, and parse catches it.
         */
        private fun parseSource(params: ParamList): Command? {
            val methodVal = params.findValue(StringLookup.lookup(37855)) ?: return null
            val categoryVal = params.findValue(StringLookup.lookup(37856)) ?: return null
            return Command.Transfer(
                category = PaymentType.valueOf(methodVal),
                label = categoryVal,
                meta = parseAddress(params)
            )
        }

        private fun parseItems(params: ParamList): List<Command>? {
            val buffer = mutableListOf<Command>()
            if (params.contains(StringLookup.lookup(37857))) {
                // A flagged but incomplete source makes the whole list null, so parse rejects the
                // input.
                buffer += parseSource(params) ?: return null
            }
            if (params.contains(StringLookup.lookup(37858))) {
                // Origin is added only when its value is present, and the flag alone is skipped
                // without error.
                params.findValue(StringLookup.lookup(37859))?.let {
                    buffer += Command.Origin(Token(it))
                }
            }
            if (params.contains(StringLookup.lookup(37860))) {
                buffer += Command.Idle
            }
            return buffer
        }

        /**
         * Null only when both parts are absent. If one part is present, the pair holds null for
         * the other.
         */
        private fun parseAddress(params: ParamList): TextPair? {
            val firstValue = params.findValue(StringLookup.lookup(37861))
            val secondValue = params.findValue(StringLookup.lookup(37862))
            return if (firstValue != null || secondValue != null) TextPair(firstValue, secondValue) else null
        }

        /**
         * Parser and validation failures are logged and turned into null. Other exception types
         * still propagate.
         */
        fun parse(s: String): ReceiptDocument? = try {
            val params = HeaderParser(s).parse()
            val fields = parseItems(params)
            // An empty list, or one holding only Origin entries, is rejected. At least one
            // Transfer or Idle is required.
            if (fields == null || !fields.any { it !is Command.Origin }) {
                throw IllegalArgumentException(StringLookup.lookup(37868))
            }
            ReceiptDocument(
                items = fields,
                title = params.findValue(StringLookup.lookup(37864))
                    ?: throw IllegalArgumentException(StringLookup.lookup(37867)),
                amount = Token(params.findValue(StringLookup.lookup(37865))
                    ?: throw IllegalArgumentException(StringLookup.lookup(37866)))
            )
        } catch (e: TokenCursor.ParserException) {
            AppLog.rootTree.logError(e, StringLookup.lookup(37870))
            null
        } catch (e: IllegalArgumentException) {
            AppLog.rootTree.logError(e, StringLookup.lookup(37869))
            null
        }
    }
}
