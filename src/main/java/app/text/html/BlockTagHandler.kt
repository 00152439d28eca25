/*
 * Turns container and item tags met by Html.fromHtml into indented paragraph spans. handleTag
 * pushes a QuoteState or ListState on tagStack when a container opens and pops it when it closes,
 * and depth counts the open containers. Item tags go to the state on top of the stack. When an
 * item opens, that state appends a line break if one is needed and drops a zero-width IndentSpec
 * marker at the end of the output. When the item closes, the state finds the last marker of its
 * kind, removes it and covers the text written since with an IndentMarginSpan.
 */
package app.text.html

import android.text.Editable
import android.text.Html
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_MARK_MARK
import android.text.style.TtsSpan
import androidx.compose.ui.unit.Density
import app.strings.StringLookup
import app.text.html.IndentSpec.ListIndent
import app.text.html.IndentSpec.QuoteIndent
import java.util.Stack
import org.xml.sax.XMLReader

/**
 * density is handed to each IndentSpec, so indent widths follow the screen density and font scale.
 */
class BlockTagHandler(private val density: Density) : Html.TagHandler {
    private val tagStack = Stack<TagState>()
    /**
     * Number of containers open at the moment, including a default one. Its value when an item
     * opens becomes that item's level, so an item inside a container nested in another container
     * gets level 2.
     */
    private var depth = 0

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        reader: XMLReader
    ) {
        // Any other tag that reaches this handler is ignored.
        when (tag) {
            StringLookup.get(29317) ->
                if (opening) tagStack.push(QuoteState().also { depth++ })
                else tagStack.pop().also { depth-- }
            StringLookup.get(29318) ->
                if (opening) tagStack.push(ListState().also { depth++ })
                else tagStack.pop().also { depth-- }
            StringLookup.get(29316) -> {
                // an item opened with no container on the stack gets a default one
                if (opening && tagStack.isEmpty()) tagStack.push(QuoteState().also { depth++ })
                // Both ends of an item go to whichever state is on top at that moment, so an
                // item's open and close must fall inside the same container.
                if (opening) tagStack.peek().onOpen(output, density, depth)
                else tagStack.peek().onClose(output)
            }
            else -> {}
        }
    }

    /**
     * State for the container that wraps items in QuoteIndent markers, which draw the same marker
     * text for every item.
     */
    private class QuoteState: TagState {
        override fun onOpen(output: Editable, density: Density, level: Int) {
            appendNewline(output)
            placeMarker(output, QuoteIndent(density, level))
        }

        override fun onClose(output: Editable) {
            appendNewline(output)
            // Taking the last QuoteIndent pairs this close with the most recently opened item. The
            // markers of items already closed were removed by applyQuoteSpan.
            output.getSpans(0, output.length, IndentSpec.QuoteIndent::class.java)
                .lastOrNull()
                ?.apply { applyQuoteSpan(output, this) }
        }
    }

    private class ListState: TagState {
        /**
         * Counts items within this one list, starting at 1. Each opening container pushes a new
         * ListState, so numbering starts again for every list.
         */
        private var itemNumber = 1

        override fun onOpen(output: Editable, density: Density, level: Int) {
            appendNewline(output)
            placeMarker(output, ListIndent(itemNumber, density, level))
            // The counter is raised after the marker is built, so the first item carries 1 and the
            // second carries 2.
            itemNumber++
        }

        override fun onClose(output: Editable) {
            appendNewline(output)
            output.getSpans(0, output.length, IndentSpec.ListIndent::class.java)
                .lastOrNull()
                ?.apply { applyListSpan(output, this) }
        }
    }

    private interface TagState {
        fun onOpen(output: Editable, density: Density, level: Int)
        fun onClose(output: Editable)
    }
    companion object {
        private fun appendNewline(output: Editable) {
            // The StringLookup.get(9667) separator is appended only when the text is non-empty and
            // does not already end in '\n'. Nothing is added at the very start, and a break
            // already present is not doubled.
            if (output.isNotEmpty() && output.last() != '\n')
                output.append(StringLookup.get(9667))
        }

        private fun applyQuoteSpan(output: Editable, quote: QuoteIndent) {
            val start = output.getSpanStart(quote)
            // The marker is removed before the span is set, so a later lastOrNull lookup cannot
            // pick up this item again.
            output.removeSpan(quote)
            val end = output.length
            // An item with no text (start equals end) gets no span.
            if (start != end) {
                output.setSpan(
                    IndentMarginSpan(quote),
                    start,
                    end,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        private fun applyListSpan(output: Editable, listIndent: ListIndent) {
            val start = output.getSpanStart(listIndent)
            output.removeSpan(listIndent)
            val end = output.length
            if (start != end) {
                output.setSpan(
                    IndentMarginSpan(listIndent),
                    start,
                    end,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // spoken form of the item for screen readers
                val text = output.subSequence(start, end).toString()
                // The spoken text is the marker's toString (the item number plus its suffix), then
                // a looked-up separator, then the item text. For item 2 holding "Milk", that is
                // "2", the suffix, the separator and "Milk".
                output.setSpan(
                    TtsSpan.TextBuilder("$listIndent${StringLookup.get(9668)}$text").build(),
                    start,
                    end,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        /**
         * A zero-length SPAN_MARK_MARK span stays where it was placed while text is appended after
         * it. This is why getSpanStart later returns the position where the item's text began.
         */
        private fun placeMarker(output: Editable, indent: IndentSpec) =
            output.setSpan(indent, output.length, output.length, SPAN_MARK_MARK)
    }
}
