// Stand-in for the shrunk name of Play services' CancellationToken (t2.a_2), which no published
// jar holds under this name: it is a real com.google.android.gms.tasks.CancellationToken, handing
// each call to the token it wraps.
package t2;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

/** A token that tells work it has been cancelled. */
public class a_2 extends CancellationToken {
    private final CancellationToken token;

    public a_2(CancellationToken token) {
        this.token = token;
    }

    /** Whether cancellation has been requested. */
    public boolean a() {
        return isCancellationRequested();
    }

    @Override
    public boolean isCancellationRequested() {
        return token.isCancellationRequested();
    }

    @Override
    public CancellationToken onCanceledRequested(OnTokenCanceledListener listener) {
        token.onCanceledRequested(listener);
        return this;
    }
}
