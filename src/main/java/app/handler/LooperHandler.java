package app.handler;

import android.os.Handler;
import android.os.Looper;

/** A {@link Handler} bound to the given looper's thread. */
public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
