/*
 * Wraps any object as an IdentityService stub and gets it back later. unwrap returns the held
 * object directly for a local BinderWrapper. For any other implementation it takes the IBinder
 * behind it and reads, by reflection, that binder's only non-synthetic declared field.
 */
package binder;

import android.os.IBinder;

import app.strings.StringLookup;

import com.google.android.gms.common.internal.Preconditions;

import java.lang.reflect.Field;

public final class BinderWrapper extends IdentityService.Stub {
    private final Object binder;

    private BinderWrapper(Object binder) {
        this.binder = binder;
    }

    public static IdentityService wrap(Object binder) {
        return new BinderWrapper(binder);
    }

    public static Object unwrap(IdentityService wrapper) {
        Field[] fields;
        int fieldCount;
        if (wrapper instanceof BinderWrapper) {
            return ((BinderWrapper) wrapper).binder;
        }
        IBinder iBinder = wrapper.asBinder();
        Field found = null;
        fields = iBinder.getClass().getDeclaredFields();
        fieldCount = 0;
        for (Field field : fields) {
            if (!field.isSynthetic()) {
                fieldCount++;
                found = field;
            }
        }
        // Exactly one non-synthetic field is required; the message reports fields.length, which
        // also counts synthetic fields.
        if (fieldCount != 1) {
            throw new IllegalArgumentException(StringLookup.lookup(21380) + fields.length);
        }
        Preconditions.checkNotNull(found);
        // A field that is already accessible is refused rather than read.
        if (found.isAccessible()) {
            throw new IllegalArgumentException(StringLookup.lookup(21379));
        }
        found.setAccessible(true);
        try {
            return found.get(iBinder);
        } catch (NullPointerException npe) {
            throw new IllegalArgumentException(StringLookup.lookup(21378), npe);
        } catch (IllegalAccessException iae) {
            throw new IllegalArgumentException(StringLookup.lookup(21377), iae);
        }
    }
}
