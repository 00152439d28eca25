// Stand-in for the shrunk name of Play services' RemoteCall (S1.i_2), which no published jar holds
// under this name: a real com.google.android.gms.common.api.internal.RemoteCall whose body is c().
// The body settles a source of its own, whose outcome goes on to the source the caller handed in.
package S1;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/** One call on a connected client, settling a task source. */
public interface i_2 extends RemoteCall<Object, TaskCompletionSource<Object>> {
    /** Runs the call on {@code client}; it settles {@code source}. */
    void c(Object client, Object source) throws RemoteException;

    @Override
    default void accept(Object client, TaskCompletionSource<Object> source) throws RemoteException {
        TaskCompletionSource<Object> completion = new TaskCompletionSource<>();
        completion.getTask().addOnCompleteListener(Runnable::run, task -> {
            if (task.isSuccessful()) {
                source.trySetResult(task.getResult());
            } else {
                source.trySetException(task.getException());
            }
        });
        c(client, completion);
    }
}
