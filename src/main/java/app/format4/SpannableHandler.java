/*
 * Declares a step that edits a SpannableStringBuilder and reports its type class.
 */
package app.format4;

import android.text.SpannableStringBuilder;

public interface SpannableHandler {
    void apply(SpannableStringBuilder builder);

    Class getType();
}
