/*
 * Label is a message class with fourteen string fields and a bit field, exposed only through
 * getters; nothing in the class writes the fields after construction. A static block builds the
 * shared default instance and registers it with e1_2.x. D answers the runtime's requests by
 * handing out new instances, LabelBuilder builders or that default instance.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

public final class Label extends e1_2 implements N1_2 {
    static final Label DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * All fourteen fields start as one looked-up string, because each initializer copies the field
     * declared just above and Java runs them top to bottom. A new Label or the default instance
     * therefore returns that same string from every getter until a field is changed.
     */
    private String id = StringLookup.lookup(38957);
    private String name = id;
    private String value = name;
    private String type = value;
    private String symbology = type;
    private String hint = symbology;
    private String url = hint;
    private String email = url;
    private String phone = email;
    private String address = phone;
    private String summary = address;
    private String detail = summary;
    private String note = detail;
    private String tag = note;

    private Label() {
    }

    static {
        Label label = new Label();
        DEFAULT_INSTANCE = label;
        e1_2.x(Label.class, label);
    }

    // Dispatches the message runtime's requests: initialization state, message info, new instances and builders.
    @Override
    public final Object D(int methodNumber, Object arg0, Object arg1) {
        // Cases are offset by one: D(3, ...) lands on case 2 and returns the message info built
        // from fifteen looked-up strings, one more than the number of string fields.
        switch (methodNumber - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[] { StringLookup.lookup(38958),StringLookup.lookup(38959),StringLookup.lookup(38960),StringLookup.lookup(38961),StringLookup.lookup(38962),StringLookup.lookup(38963),StringLookup.lookup(38964),StringLookup.lookup(38965),StringLookup.lookup(38966),StringLookup.lookup(38967),StringLookup.lookup(38968),StringLookup.lookup(38969),StringLookup.lookup(38970),StringLookup.lookup(38971),StringLookup.lookup(38972) });
            case 3:
                return new Label();
            case 4:
                return new LabelBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Each getter returns the stored String as is, with no null check or fallback, unlike the
     * message-typed getters in ScanResult.
     */
    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getType() {
        return this.type;
    }

    public final String getSymbology() {
        return this.symbology;
    }

    public final String getHint() {
        return this.hint;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getTag() {
        return this.tag;
    }

    public static Label getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
