/*
 * Supplies CommonMark emphasis handling for one delimiter character that both opens and closes a
 * span. The parser asks getDelimiterUse how many delimiters an opener/closer pair consumes, then
 * calls process with that count to wrap the nodes between the two Text nodes in an Emphasis or
 * StrongEmphasis node.
 */
package ik;

import org.commonmark.node.Emphasis;
import org.commonmark.node.Node;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.parser.delimiter.DelimiterRun;

public abstract class EmphasisDelimiterProcessor implements DelimiterProcessor {
    private final char delimiterChar;

    protected EmphasisDelimiterProcessor(char delimiterChar) {
        this.delimiterChar = delimiterChar;
    }

    @Override
    public char getOpeningCharacter() {
        return this.delimiterChar;
    }

    @Override
    public int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        // Returns 0 when either flag holds and the originalLength() values sum to a multiple of 3, e.g. 1 + 2.
        if ((opener.canClose() || closer.canOpen()) && (opener.originalLength() + closer.originalLength()) % 3 == 0) {
            return 0;
        }
        // Uses two delimiters only when each run still has at least two, e.g. opener length 3 and
        // closer length 2 give 2 and strong emphasis; otherwise one and plain emphasis.
        return (opener.length() >= 2 && closer.length() >= 2) ? 2 : 1;
    }

    @Override
    public int getMinLength() {
        return 1;
    }

    @Override
    public void process(Text opener, Text closer, int delimiterUse) {
        String delimiterString = String.valueOf(getClosingCharacter());
        // The wrapper's delimiter text repeats the closing character once per delimiter used, so a
        // use of 2 with '_' gives "__".
        Node wrapper = delimiterUse == 1 ? new Emphasis(delimiterString) : new StrongEmphasis(delimiterString + delimiterString);
        // Moves every node between opener and closer into the wrapper, then inserts the wrapper after the opener.
        Node node = opener.getNext();
        while (true) {
            Node node2 = node;
            if (node2 != null && node2 != closer) {
                // The next sibling is read before appendChild, because appending moves node2 under
                // the wrapper and its old sibling link is no longer followed.
                Node next = node2.getNext();
                wrapper.appendChild(node2);
                node = next;
            } else {
                // Reaching the closer or running out of siblings ends the loop, and only then is
                // the wrapper, now holding the moved nodes, placed directly after the opener.
                opener.insertAfter(wrapper);
                return;
            }
        }
    }

    @Override
    public char getClosingCharacter() {
        return this.delimiterChar;
    }
}
