package app.session;

import app.session5.Channel;

/**
 * Holds the channel used before a user session exists and the channel of the active session.
 */
public interface ChannelHolder {
    Channel getPreSessionChannel();

    Channel getActiveChannel();
}
