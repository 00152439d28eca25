package app.tasks;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * A cancel listener; the same as {@link CancelListener2}, and a Play services task's cancel listener.
 */
public interface d extends CancelListener2, OnCanceledListener {
}
