package app.session6;

import java.time.LocalDateTime;

/**
 * Records when the user last interacted with the app.
 */
public interface InteractionTracker {
    LocalDateTime getLastUserInteraction();

    void updateLastInteraction();
}
