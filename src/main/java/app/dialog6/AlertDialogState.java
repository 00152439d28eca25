package app.dialog6;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.jvm.functions.Function0;

/**
 * Compose dialog state; content() and show() take the current Composer and its changed bitmask.
 */
public interface AlertDialogState {
    void content(Function0 action, Composer composer, int changed);

    DialogButtons getButtons();

    FocusActiveState getFocusState();

    SnapshotStateMap getHandlers();

    SnapshotStateMap getStates();

    boolean isShown();

    void show(boolean visible, Function0 action, Composer composer, int changed);
}
