package report.encoder;

import app.model12.FieldConfigBuilder;
import app.model12.ProtoFieldSpec;

/**
 * Builds the tag property of one {@link ReportEncoder} field descriptor. The tag stays 0 unless
 * setTag is called; the encoding is always the default one.
 */
final class AccountNameCheckResult {
	private int tag;

	void setTag(int tag) {
		this.tag = tag;
	}

	ProtoFieldSpec build() {
		return new FieldConfigBuilder().setTag(tag).build();
	}
}
