// Stand-in for the shrunk name of Play services' IStatusCallback (S1.d), which no published jar
// holds under this name: its stub hands binder calls to the real
// com.google.android.gms.common.api.internal.IStatusCallback.Stub.
package S1;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;

/** Binder callback that receives one status. */
public interface d extends IInterface {
    void w(Status status);

    /** Local side: each status the real stub receives goes to {@link #w}. */
    abstract class a_2 extends IStatusCallback.Stub implements d {
        public a_2() {
            super();
        }

        @Override
        public void onResult(Status status) {
            w(status);
        }
    }
}
