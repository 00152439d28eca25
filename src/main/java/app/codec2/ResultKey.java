/*
 * An immutable key made from an error code's key and count, with equality and hashing over all
 * four fields.
 */
package app.codec2;

import com.google.android.gms.common.internal.Objects;

public final class ResultKey {
    private final ErrorCodeSerializer key;
    private final Integer count;
    private final Integer extra;
    private final Boolean flag;
    
    ResultKey(ErrorCode errorCode, StepsDataSource stepsDataSource) {
        this.key = ErrorCode.getKey(errorCode);
        this.count = ErrorCode.getCount(errorCode);
        // extra and flag are always null because this is the only constructor, so in practice
        // equality turns on key and count.
        this.extra = null;
        this.flag = null;
    }
    
    public ErrorCodeSerializer getKey() {
        return this.key;
    }
    
    public Integer getCount() {
        return this.count;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ResultKey)) {
            return false;
        }
        final ResultKey resultKey = (ResultKey)o;
        // Compares field by field with the null-safe Objects.equal, consistent with hashCode
        // below.
        return Objects.equal(this.key, resultKey.key) && Objects.equal(this.count, resultKey.count) && Objects.equal(extra, resultKey.extra) && Objects.equal(flag, resultKey.flag);
    }
    
    @Override
    public int hashCode() {
        return Objects.hashCode(this.key, this.count, extra, flag);
    }
}
