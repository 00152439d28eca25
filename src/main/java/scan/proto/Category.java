/*
 * Category is a message class with nine string fields and a bit field but no accessors of its own,
 * so the message runtime reaches it only through D and CategoryBuilder. A static block creates the
 * shared default instance and hands it, with the class, to e1_2.x. ScanRecord names Category.class
 * in its own message info.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

import app.strings.StringLookup;

public final class Category extends e1_2 implements N1_2 {
    static final Category DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Each string field below copies the one declared above it, so all nine start as the same
     * looked-up string; Java runs these initializers in declaration order, which is why each may
     * read only earlier fields.
     */
    private String id = StringLookup.lookup(38631);
    private String label = id;
    private String color = label;
    private String icon = color;
    private String slug = icon;
    private String parent = slug;
    private String description = parent;
    private String image = description;
    private String link = image;

    private Category() {
    }

    static {
        Category category = new Category();
        DEFAULT_INSTANCE = category;
        e1_2.x(Category.class, category);
    }

    // Dispatches the message runtime's requests: initialization state, message info, new instances and builders.
    @Override
    public final Object D(int methodNumber, Object arg0, Object arg1) {
        switch (methodNumber - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[] { StringLookup.lookup(38632),StringLookup.lookup(38633),StringLookup.lookup(38634),StringLookup.lookup(38635),StringLookup.lookup(38636),StringLookup.lookup(38637),StringLookup.lookup(38638),StringLookup.lookup(38639),StringLookup.lookup(38640),StringLookup.lookup(38641) });
            case 3:
                return new Category();
            case 4:
                return new CategoryBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
