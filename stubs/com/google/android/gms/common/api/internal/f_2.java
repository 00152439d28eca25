// Stand-in for the shrunk name of Play services' RegistrationMethods (f_2 in
// com.google.android.gms.common.api.internal), which no published jar holds under this name: its
// builder, under the shrunk member names, hands each call to the real RegistrationMethods.Builder.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;

/** The register and unregister calls of a listener. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class f_2 {
    private f_2() {
    }

    /** A new builder. */
    public static Builder a() {
        return new Builder();
    }

    /** Builds the real RegistrationMethods. */
    public static final class Builder {
        private final RegistrationMethods.Builder<Api.AnyClient, Object> builder = RegistrationMethods.builder();

        Builder() {
        }

        /** The call that registers the listener. */
        public Builder b(RemoteCall register) {
            builder.register(register);
            return this;
        }

        /** The call that unregisters the listener. */
        public Builder f(RemoteCall unregister) {
            builder.unregister(unregister);
            return this;
        }

        /** The holder of the listener. */
        public Builder g(c holder) {
            builder.withHolder(holder.holder());
            return this;
        }

        /** The method key reported for the call. */
        public Builder e(int methodKey) {
            builder.setMethodKey(methodKey);
            return this;
        }

        public RegistrationMethods a() {
            return builder.build();
        }
    }
}
