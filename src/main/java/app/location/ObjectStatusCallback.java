/*
 * Status-callback receiver that, on a result, passes its status, the listener object fixed at
 * construction and the task source to S1.k_2.a; cancellation is ignored.
 */
package app.location;

public final class ObjectStatusCallback extends StatusCallbackStub {
    final Object listener;
    final t2.k_2 taskSource;

    @Override
    public final void onResult(StatusResult statusResult) {
        Object obj = listener;
        S1.k_2.a(statusResult.getStatus(), obj, taskSource);
    }

    @Override
    public final void onCancel() {
    }

    ObjectStatusCallback(Object obj, t2.k_2 source) {
        super();
        listener = obj;
        taskSource = source;
    }
}
