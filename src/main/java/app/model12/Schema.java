package app.model12;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/**
 * Registers the encoders of the message that {@link ByteEncoder} writes, and of the other values
 * whose encoders this package holds, in an encoder config (JSON or binary).
 */
public final class Schema implements Configurator {
    public static final Configurator CONFIG = new Schema();

    private Schema() {
    }

    @Override
    public void configure(EncoderConfig<?> config) {
        config.registerEncoder(ReportData.class, ReportEncoder.INSTANCE);
        config.registerEncoder(RecordData.class, EncoderAdapters.withRenamedContext(RecordEncoder.INSTANCE));
        config.registerEncoder(FrequencySerializerHolder.class, EncoderAdapters.withShrunkContext(SixFieldEncoder.INSTANCE));
        config.registerEncoder(Kind.class, EncoderAdapters.withRenamedContext(StubEncoderSix.INSTANCE));
    }
}
