/*
 * Holds a W3_2 detector config, a timeout, a model name, a result count and a bit field, with a
 * shared default instance registered through Pf_2.l. Its q returns byte 1, the i result over five
 * looked-up strings, new instances, a SegmentBuilder, or the default.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.W3_2;

import app.strings.StringLookup;

public final class TextPipelineOptions extends Pf_2 implements Ag_2 {

    static final TextPipelineOptions DEFAULT_INSTANCE;
    static {
        TextPipelineOptions defaultInstance = new TextPipelineOptions();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(TextPipelineOptions.class, defaultInstance);
    }

    private TextPipelineOptions() {
    }

    private W3_2 detectorConfig;
    private int bitField0;
    /**
     * Non-zero default: every new instance and DEFAULT_INSTANCE start with timeoutMillis 93, while
     * maxResults starts at 0.
     */
    private int timeoutMillis = 93;
    private String modelName = StringLookup.decode(12805);
    private int maxResults;

    @Override
    public final Object q(int x, Object arg, Object extra) {
        switch (x - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[5];
                objects[0] = StringLookup.decode(12806);
                objects[1] = StringLookup.decode(12807);
                objects[2] = StringLookup.decode(12808);
                objects[3] = StringLookup.decode(12809);
                objects[4] = StringLookup.decode(12810);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new TextPipelineOptions();
            case 4:
                // SegmentBuilder is the builder type this message hands out for x=5.
                return new SegmentBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
