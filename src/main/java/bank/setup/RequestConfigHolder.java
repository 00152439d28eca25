/*
 * Wraps one request string in a form field with a required rule and exposes that field as the
 * group's only child.
 */
package bank.setup;

import app.form4.FormField;
import app.form4.SettingGroup;
import app.validation.RequiredRule;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RequestConfigHolder extends SettingGroup {
    private final FormField request;

    public RequestConfigHolder(String request) {
        super(false, 1, null);
        this.request = new FormField(request, false, false, false, CollectionsKt.listOf(RequiredRule.INSTANCE), false, 14, null);
    }

    @Override // app.form4.SettingGroup
    public List<FormField> getChildren() {
        // Each call returns a new one-element list holding the same field.
        return CollectionsKt.listOf(this.request);
    }

    public final FormField getRequest() {
        return this.request;
    }
}
