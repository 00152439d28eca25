/*
 * Binder interface whose Stub registers under a descriptor and turns an IBinder into an
 * IdentityService.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;

import app.strings.StringLookup;

import ipc.StubBase;

public interface IdentityService extends IInterface {
    public static abstract class Stub extends StubBase implements IdentityService {
        public Stub() {
            super(StringLookup.lookup(9756));
        }

        /**
         * Null gives null; a local object implementing the interface is returned as is, and
         * anything else is wrapped in a RemoteProxy.
         */
        public static IdentityService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localInterface = obj.queryLocalInterface(StringLookup.lookup(9757));
            if (localInterface instanceof IdentityService) {
                return (IdentityService) localInterface;
            }
            return new RemoteProxy(obj);
        }
    }
}
