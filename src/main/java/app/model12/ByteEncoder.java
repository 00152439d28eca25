/*
 * Turns the report built by a MessageSource into bytes, either as JSON text or through a
 * MessageWriter, both configured from Schema.CONFIG. The encoder holds a RequestConfig, changes it
 * on every encode call and pushes it into the source before the source builds its ReportData. A
 * config passed to setConfig therefore only takes effect on the next encode. getText reads one
 * field from a freshly built report and falls back to a looked-up string. The two factories differ
 * only in the mode they record, which getMode returns.
 */
package app.model12;

import app.strings.StringLookup;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.UnsupportedEncodingException;

public final class ByteEncoder implements EncoderApi {
    private final MessageSource source;
    private final int mode;
    /**
     * Default config. setConfig replaces it, and encode then changes whichever object is held at
     * that time.
     */
    private RequestConfig config = new RequestConfig();
    private ByteEncoder(MessageSource source, int mode) {
        this.source = source;
        InvestmentRequest.initialize();
        this.mode = mode;
    }
    public static EncoderApi create(MessageSource source) {
        return new ByteEncoder(source, 0);
    }
    public static EncoderApi createWithMode(MessageSource source, int mode) {
        return new ByteEncoder(source, mode);
    }
    @Override
    public final byte[] encode(int format, boolean enableProto) {
        // format ^ 1 equals 1 only when format is 0, so JSON is flagged for 0 but not for 1
        // (1^1=0) or 3 (3^1=2).
        config.setJson(1 == (format ^ 1));
        config.setEnabled(Boolean.FALSE);
        source.setConfig(config.build());
        try {
            InvestmentRequest.initialize();
            if (format == 0) {
                ReportData payload = source.build();
                // getBytes with a charset name is the call that can raise
                // UnsupportedEncodingException, which is caught below.
                return new JsonDataEncoderBuilder().configureWith(Schema.CONFIG).ignoreNullValues(true).build().encode(payload).getBytes(StringLookup.get(25907));
            }
            // Every format other than 0 takes this writer path.
            ReportData payload = source.build();
            MessageWriter writer = new MessageWriter();
            Schema.CONFIG.configure(writer);
            return writer.build().encode(payload);
        } catch (UnsupportedEncodingException ex) {
            throw new UnsupportedOperationException(StringLookup.get(25908), ex);
        }
    }
    @Override
    public final String getText() {
        RecordData response = source.build().getField1();
        // A null record, or a null or empty value, yields the looked-up fallback string.
        String responseString = (response == null || Strings.isNullOrEmpty(response.getValue()))
                ? StringLookup.get(25909)
                : Preconditions.checkNotNull(response.getValue());
        return responseString;
    }
    @Override
    public final EncoderApi addOption(EncodingOption option) {
        source.addOption(option);
        return this;
    }
    @Override
    public final EncoderApi setConfig(RequestConfig config) {
        this.config = config;
        return this;
    }
    @Override
    public final int getMode() {
        return mode;
    }
}
