package session2;

import app.strings.NativeLoader;

import model3.AccountEvent;

public interface SessionListener {

    // Runs the native loader when the interface is initialized
    boolean begin$ = begin$();

    /**
     * Always returns true; the field exists only to run NativeLoader.init() once, on interface
     * initialization.
     */
    static boolean begin$() {
        NativeLoader.init();
        return true;
    }

    void onAccountEvent(AccountEvent event);
}
