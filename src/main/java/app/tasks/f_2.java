package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failure listener; the same as {@link FailureListener}, and a Play services task's failure listener.
 */
public interface f_2 extends FailureListener, OnFailureListener {
}
