/*
 * Turns the step held by a ScanStepBuilder into bytes, either as JSON through Firebase's
 * JsonDataEncoderBuilder or through ActionTypes, both configured by AutoEncoderConfig.CONFIG. Each
 * encode first writes the current OptionsBuilder into the step builder and only then builds the
 * step. That way options and details set beforehand end up in the output.
 */
package app.codec2;

import app.model12.Strings;
import app.strings.StringDecoder;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.UnsupportedEncodingException;

public final class DataEncoder implements PayloadEncoder {
    private OptionsBuilder config;
    private final int mode;
    private final ScanStepBuilder dataStore;
    
    private DataEncoder(final ScanStepBuilder dataStore, final int mode) {
        this.config = new OptionsBuilder();
        this.dataStore = dataStore;
        IdentificationFlowSerializers.ensureInitialized();
        this.mode = mode;
    }
    
    public static PayloadEncoder of(final ScanStepBuilder builder) {
        return new DataEncoder(builder, 0);
    }
    
    public static PayloadEncoder ofMode(final ScanStepBuilder builder, final int n) {
        // size returns 1 for encoders made here and 0 for those made by of.
        return new DataEncoder(builder, 1);
    }
    
    @Override
    public byte[] encode(final int n, final boolean flag) {
        // The JSON flag is true only for n == 0: 0 ^ 1 is 1, but 1 ^ 1 is 0 and 2 ^ 1 is 3.
        this.config.setJson(1 == (n ^ 1));
        this.config.setEnabled(false);
        this.dataStore.setOptions(this.config.build());
        try {
            IdentificationFlowSerializers.ensureInitialized();
            if (n == 0) {
                final ScanStep step = this.dataStore.build();
                return new JsonDataEncoderBuilder().configureWith(AutoEncoderConfig.CONFIG).ignoreNullValues(true).build().encode(step).getBytes(StringDecoder.a(42660));
            }
            final ScanStep step = this.dataStore.build();
            final ActionTypes actionTypes = new ActionTypes();
            AutoEncoderConfig.CONFIG.configure(actionTypes);
            return actionTypes.build().encode(step);
        }
        catch (UnsupportedEncodingException ex) {
            // getBytes with a charset name declares UnsupportedEncodingException; it is rethrown
            // unchecked so encode needs no throws clause.
            throw new UnsupportedOperationException(StringDecoder.a(42661), ex);
        }
    }
    
    @Override
    public String getName() {
        final StepInfo info = this.dataStore.build().getInfo();
        if (info != null && !Strings.isNullOrEmpty(info.getName())) {
            return Preconditions.checkNotNull(info.getName());
        }
        return StringDecoder.a(42662);
    }
    
    @Override
    public PayloadEncoder withDetails(final StepDetails details) {
        this.dataStore.setDetails(details);
        return this;
    }
    
    @Override
    public PayloadEncoder withOptions(final OptionsBuilder config) {
        // The caller's builder becomes this encoder's own, so later encode calls overwrite its
        // JSON and enabled flags.
        this.config = config;
        return this;
    }
    
    @Override
    public int size() {
        return this.mode;
    }
}
