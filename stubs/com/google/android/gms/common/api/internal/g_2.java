// Stand-in for the shrunk name of Play services' TaskApiCall (g_2 in
// com.google.android.gms.common.api.internal), which no published jar holds under this name: its
// builder, under the shrunk member names, hands each call to the real TaskApiCall.Builder.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;

/** A call run on a connected client. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class g_2 {
    private g_2() {
    }

    /** A new builder. */
    public static Builder a() {
        return new Builder();
    }

    /** Builds the real TaskApiCall. */
    public static final class Builder {
        private final TaskApiCall.Builder<Api.AnyClient, Object> builder = TaskApiCall.builder();

        Builder() {
        }

        /** The body of the call. */
        public Builder b(RemoteCall call) {
            builder.run(call);
            return this;
        }

        /** The method key reported for the call. */
        public Builder e(int methodKey) {
            builder.setMethodKey(methodKey);
            return this;
        }

        public TaskApiCall a() {
            return builder.build();
        }
    }
}
