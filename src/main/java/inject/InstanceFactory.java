/*
 * Provider whose get returns the fixed object that was handed to of; each call to of makes a new
 * wrapper.
 */
package inject;

import app.strings.StringLookup;

public final class InstanceFactory implements Provider {
    private static final InstanceFactory EMPTY = new InstanceFactory(null);
    private final Object value;

    public static Provider of(Object instance) {
        // A null instance throws NullPointerException with the looked-up message.
        return new InstanceFactory(Preconditions2.checkNotNull(instance, StringLookup.get(9309)));
    }

    private InstanceFactory(Object instance) {
        this.value = instance;
    }

    @Override // di.ValueProvider
    public Object get() {
        return this.value;
    }
}
