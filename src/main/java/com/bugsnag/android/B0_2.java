/*
 * Accumulates name=value pairs in a StringBuilder, each followed by a fixed separator, and returns
 * the text from toString.
 */
package com.bugsnag.android;

import app.strings.StringLookup;

public final class B0_2 {
    private final StringBuilder a = new StringBuilder();

    public final void a(String name, Object value) {
        this.a.append(name + '=' + value);
        this.a.append(StringLookup.lookup(47122));
    }

    @Override
    public String toString() {
        return this.a.toString();
    }
}
