/*
 * Wraps a ValueProvider so its value is computed once and then cached, using double-checked
 * locking. The volatile instance field is first read without a lock and then checked again inside
 * synchronized (this). A sentinel marks the empty state, so a null result is cached as well, and
 * the delegate is dropped after the first computation.
 */
package inject;

import app.strings.StringLookup;

import di.ValueProvider;

public final class DoubleCheck implements ValueProvider {
    private static final Object UNINITIALIZED = new Object();
    private volatile ValueProvider delegate;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(ValueProvider provider) {
        this.delegate = provider;
    }

    public static ValueProvider of(ValueProvider provider) {
        Preconditions2.requireNonNullObject(provider);
        // A DoubleCheck is returned as is rather than wrapped twice, and a null provider throws
        // from requireNonNullObject.
        return provider instanceof DoubleCheck ? provider : new DoubleCheck(provider);
    }

    public static Object checkSame(Object currentInstance, Object newInstance) {
        if (currentInstance == UNINITIALIZED || currentInstance == newInstance) {
            return newInstance;
        }
        throw new IllegalStateException(StringLookup.get(9211) + currentInstance + StringLookup.get(9212) + newInstance + StringLookup.get(9213));
    }

    @Override // di.ValueProvider
    public Object get() {
        Object created;
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    created = this.delegate.get();
                    // If the delegate's get calls back into this get on the same thread, the inner
                    // call stores its value first, and checkSame then throws unless both calls
                    // produced the same object.
                    this.instance = checkSame(this.instance, created);
                    result = created;
                    this.delegate = null;
                }
            }
            return result;
        }
        return result;
    }
}
