// Stand-in for the shrunk name of Play services' RemoteCall (S1.i_2), which no published jar holds
// under this name: a real com.google.android.gms.common.api.internal.RemoteCall whose body is c().
// The body settles a source of its own, whose outcome goes on to the source the caller handed in.
package S1;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/** One call on a connected client, settling a task source. */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface i_2 extends RemoteCall {
    /** Runs the call on {@code client}; it settles {@code source}. */
    void c(Object client, Object source) throws RemoteException;

    @Override
    default void accept(Object client, Object source) throws RemoteException {
        TaskCompletionSource<Object> handed = (TaskCompletionSource<Object>) source;
        TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
        completion.getTask().addOnCompleteListener(Runnable::run, task -> {
            if (task.isSuccessful()) {
                handed.trySetResult(task.getResult());
            } else {
                handed.trySetException(task.getException());
            }
        });
        c(client, completion);
    }
}
