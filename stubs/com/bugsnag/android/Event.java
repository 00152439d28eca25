// Stand-in for the Bugsnag Android notifier (com.bugsnag.android, not served by Maven Central).
// A plain stand-in: events and sessions run through the configured callbacks and are kept in
// memory; nothing is sent anywhere.
package com.bugsnag.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A reported error with its metadata, severity and the breadcrumbs left before it. */
public final class Event {
    private final Throwable originalError;
    private final List<Error> errors = new ArrayList<>();
    private final Metadata metadata;
    private final List<Breadcrumb> breadcrumbs;
    private Severity severity = Severity.WARNING;

    Event(Throwable originalError, Metadata metadata, List<Breadcrumb> breadcrumbs) {
        this.originalError = originalError;
        this.metadata = metadata;
        this.breadcrumbs = breadcrumbs;
        for (Throwable t = originalError; t != null; t = t.getCause() == t ? null : t.getCause()) {
            errors.add(new Error(t));
        }
    }

    /** The errors of the event: the throwable and its causes, outermost first. */
    public List<Error> f() {
        return Collections.unmodifiableList(errors);
    }

    /** Adds {@code value} under {@code key} in metadata section {@code section}. */
    public void addMetadata(String section, String key, Object value) {
        metadata.add(section, key, value);
    }

    /** Adds every entry of {@code values} to metadata section {@code section}. */
    public void addMetadata(String section, Map<String, ?> values) {
        metadata.add(section, values);
    }

    /** Removes {@code key} from metadata section {@code section}. */
    public void c(String section, String key) {
        metadata.clear(section, key);
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }
}
