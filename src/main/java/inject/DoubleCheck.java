/*
 * Wraps a ValueProvider so that its value is computed at most once and then cached, using
 * double-checked locking on a volatile field. A private sentinel marks the unset state, so a null
 * result is cached too. of never wraps a DoubleCheck twice.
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
        return provider instanceof DoubleCheck ? provider : new DoubleCheck(provider);
    }

    public static Object checkSame(Object obj, Object obj2) {
        if (obj == UNINITIALIZED || obj == obj2) {
            return obj2;
        }
        throw new IllegalStateException(StringLookup.get(9211) + obj + StringLookup.get(9212) + obj2 + StringLookup.get(9213));
    }

    @Override // di.ValueProvider
    public Object get() {
        Object checkSame;
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    checkSame = this.delegate.get();
                    // If the delegate re-entered this wrapper and stored a different object,
                    // checkSame throws; an identical object passes.
                    this.instance = checkSame(this.instance, checkSame);
                    obj = checkSame;
                    // The delegate is dropped only after success. If delegate.get throws, the
                    // sentinel stays in place and the next call retries.
                    this.delegate = null;
                }
            }
            return obj;
        }
        return obj;
    }
}
