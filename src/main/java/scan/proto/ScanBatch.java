/*
 * ScanBatch is a message with three strings, four list fields, an optional h0_2 config and an
 * initialization byte, all read through getters. The list fields start from e1_2.r(), and their
 * getters return the stored list object rather than a copy. getConfig substitutes h0_2.F() when
 * config was never set.
 */
package scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;

import app.strings.StringLookup;

import java.util.List;

public final class ScanBatch extends e1_2 implements N1_2 {
    static final ScanBatch DEFAULT_INSTANCE;
    private int bitField0;
    private byte memoizedIsInitialized = 2;
    /**
     * name, title and description all start as the same looked-up string. description is declared
     * after the lists but still copies title, so it must stay below title.
     */
    private String name = StringLookup.lookup(39117);
    private String title = name;
    private m1_2 items = e1_2.r();
    private m1_2 labels = e1_2.r();
    private m1_2 results = e1_2.r();
    private m1_2 errors = e1_2.r();
    private String description = title;
    /**
     * Left null until set; getConfig checks this field instead of returning it directly.
     */
    private h0_2 config;

    private ScanBatch() {
    }

    static {
        ScanBatch scanBatch = new ScanBatch();
        DEFAULT_INSTANCE = scanBatch;
        e1_2.x(ScanBatch.class, scanBatch);
    }

    // Dispatches the message runtime's requests: initialization state, message info, new instances and builders.
    @Override
    public final Object D(int methodNumber, Object arg0, Object arg1) {
        switch (methodNumber - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                // Besides the looked-up strings, the array carries m0_2, ScanStatus and f0_2 class
                // objects at fixed positions among them.
                return e1_2.u(DEFAULT_INSTANCE, "", new Object[] { StringLookup.lookup(39118),StringLookup.lookup(39119),StringLookup.lookup(39120),StringLookup.lookup(39121),StringLookup.lookup(39122),m0_2.class,StringLookup.lookup(39123),ScanStatus.class,StringLookup.lookup(39124),StringLookup.lookup(39125),f0_2.class,StringLookup.lookup(39126) });
            case 3:
                return new ScanBatch();
            case 4:
                return new ScanBatchBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Request 2, or any unmatched number, sets the flag to 0 when arg0 is null and to
                // 1 otherwise.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List getItems() {
        return this.items;
    }

    public final List getLabels() {
        return this.labels;
    }

    public final List getResults() {
        return this.results;
    }

    public final List getErrors() {
        return this.errors;
    }

    public final h0_2 getConfig() {
        h0_2 result;
        if (this.config == null) {
            result = h0_2.F();
        } else {
            result = this.config;
        }
        return result;
    }

    public static ScanBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
