package app.session6;

import app.session5.TimestampedText;

/**
 * Starts, updates and closes the user session.
 */
public interface SessionRepository {
    TimestampedText getActiveUserSession();

    void startUserSession(String credentials);

    void updateToken(String token);

    void closeUserSession();

    void forceCloseUserSession();
}
