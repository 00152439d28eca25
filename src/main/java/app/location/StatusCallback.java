/*
 * Binder interface with two callbacks: one carrying a StatusResult, and one signalling
 * cancellation with no data.
 */
package app.location;

import android.os.IInterface;

public interface StatusCallback extends IInterface {
    void onResult(StatusResult statusResult);

    void onCancel();
}
