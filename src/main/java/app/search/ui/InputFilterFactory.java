/*
 * Supplies a one-element InputFilter array that holds a regex-replacing filter built from the
 * companion's second pattern; the singleton keeps no state.
 */
package app.search.ui;

import android.text.InputFilter;

import input.filter.RegexReplaceFilter;

public final class InputFilterFactory {
    public static final InputFilterFactory instance = new InputFilterFactory();

    private InputFilterFactory() {
    }

    public static final InputFilter[] createFilters() {
        return new InputFilter[] {new RegexReplaceFilter(RegexReplaceFilter.Companion.getPatternSecond())};
    }
}
