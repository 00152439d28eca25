/*
 * Callback contract through which an implementer receives one Result2 per call.
 */
package app.callback;

import app.result.Result2;

public interface ResultListener {

    void onResult(Result2 result);
}
