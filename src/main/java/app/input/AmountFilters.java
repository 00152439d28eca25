/*
 * Builds a one-element input filter array holding a regex-replace filter set up with the filter
 * class's third pattern; the static factory needs no instance.
 */
package app.input;

import input.filter.RegexReplaceFilter;

import android.text.InputFilter;

public final class AmountFilters {
    public static final AmountFilters INSTANCE = new AmountFilters();

    private AmountFilters() {
    }

    public static final InputFilter[] createInputFilters() {
        RegexReplaceFilter regexFilter = new RegexReplaceFilter(RegexReplaceFilter.Companion.getPatternThird());
        return new InputFilter[]{regexFilter};
    }
}
