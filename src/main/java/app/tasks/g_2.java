package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A success listener; the same as {@link ResultListener}, and a Play services task's success listener.
 */
public interface g_2<TResult> extends ResultListener<TResult>, OnSuccessListener<TResult> {
}
