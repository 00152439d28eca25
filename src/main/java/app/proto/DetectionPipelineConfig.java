/*
 * Holds a pipeline configuration with seven object fields, a flag and a bit field, and serves
 * every request through one int-keyed dispatch method, q. A single default instance is built in
 * the static block and passed to Pf_2.l; q returns that instance, fresh empty instances, a
 * PipelineOptionsBuilder, or what i builds from nine looked-up strings.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class DetectionPipelineConfig extends Pf_2 implements Ag_2 {

    static final DetectionPipelineConfig DEFAULT_INSTANCE;
    static {
        // DEFAULT_INSTANCE is set before Pf_2.l runs, so the static field is already non-null if
        // it is read during that call.
        DetectionPipelineConfig defaultInstance = new DetectionPipelineConfig();
        DEFAULT_INSTANCE = defaultInstance;
        Pf_2.l(DetectionPipelineConfig.class, defaultInstance);
    }

    private DetectionPipelineConfig() {
    }

    private int bitField0;
    private ItemListProto itemList;
    private TextSettingsProto textSettings;
    private ScoreRangeProto scoreRange;
    private ScoreThresholds scoreThresholds;
    private ListHolder listHolder;
    private LanguageHints languageHints;
    private TrackingConfig trackingConfig;
    private boolean enabled;

    @Override
    public final Object q(int x, Object arg, Object extra) {
        // Subtracting one maps x to the cases: x=1 returns byte 1, x=3 the i result, x=4 a new
        // instance, x=5 a builder, x=6 the default; x=2 or any unlisted value returns null.
        switch (x - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[9];
                objects[0] = StringLookup.decode(14858);
                objects[1] = StringLookup.decode(14859);
                objects[2] = StringLookup.decode(14860);
                objects[3] = StringLookup.decode(14861);
                objects[4] = StringLookup.decode(14862);
                objects[5] = StringLookup.decode(14863);
                objects[6] = StringLookup.decode(14864);
                objects[7] = StringLookup.decode(14865);
                objects[8] = StringLookup.decode(14866);
                return i(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new DetectionPipelineConfig();
            case 4:
                return new PipelineOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
