/*
 * Turns the fraudWarning blocks of a PaymentReason into Outcome values, one for each recognised
 * block, in the original order. Each block type reads a different optional field, and that field
 * must be present or the whole mapping throws IllegalArgumentException.
 */
package app.mapping8

import app.account3.Outcome
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.Block
import app.model10.PaymentReason
import app.strings.StringLookup

object PartyListMapper {

    fun mapContactItems(reason: PaymentReason): List<Outcome> {
        val blocks = reason.fraudWarning
        return buildList {
            for (block in blocks) {
                // Paragraph reads bulletList, Heading reads link and List2 reads paragraph. For
                // example, a Heading block whose link is null throws, whatever its other fields
                // hold.
                val mapped = when (block.type) {
                    Block.BlockType.Paragraph -> Outcome.Suggestions(
                        suggestions = block.bulletList ?: throw IllegalArgumentException(
                            ErrorFormatter.formatError(Block::class, StringLookup.decode(32350)).toString()
                        )
                    )
                    Block.BlockType.Heading -> {
                        val link = block.link
                            ?: throw IllegalArgumentException(ErrorFormatter.formatError(Block::class, StringLookup.decode(32351)).toString())
                        Outcome.Redirect(label = link.text, uri = link.destination)
                    }
                    Block.BlockType.List2 -> Outcome.Rejection(
                        message = block.paragraph ?: throw IllegalArgumentException(ErrorFormatter.formatError(Block::class, StringLookup.decode(32352)).toString())
                    )
                    is Block.BlockType.Quote -> {
                        AppLog.logger.log(
                            ErrorFormatter.formatSimpleError(Block.BlockType::class, block.type.value)
                        )
                        // Quote blocks are logged and yield null, which the let below skips, so
                        // they are dropped instead of causing a failure; input made only of Quote
                        // blocks gives an empty list.
                        null
                    }
                }
                mapped?.let { add(it) }
            }
        }
    }
}
