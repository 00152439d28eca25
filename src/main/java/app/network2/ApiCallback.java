/*
 * Result callback: onSuccess gets an untyped response, and onError gets a boxed code, which may be
 * null, plus a message.
 */
package app.network2;

public interface ApiCallback {
    void onSuccess(Object response);
    void onError(Integer errorCode, String errorMessage);
}
