package app.preferences;

import kotlin.coroutines.Continuation;

public interface FlagSource {
    boolean isEnabled();

    /**
     * This is a suspend signature, so it may return COROUTINE_SUSPENDED instead of a result.
     */
    Object load(Continuation continuation);

    Object lookup(String string, Continuation continuation);
}
