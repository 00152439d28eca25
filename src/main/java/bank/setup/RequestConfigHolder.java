/*
 * A setting group with one required form field, built from the request string and checked only by
 * RequiredRule; getChildren and getRequest both expose that same field object.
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
        super(true);
        this.request = new FormField(request, true, true, true, CollectionsKt.listOf(RequiredRule.INSTANCE), false);
    }

    @Override // app.form4.SettingGroup
    public List<FormField> getChildren() {
        // A new one-element list is built on each call, but it always holds the same field.
        return CollectionsKt.listOf(this.request);
    }

    public final FormField getRequest() {
        return this.request;
    }
}
