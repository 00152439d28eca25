package app.session;

import android.content.Context;
import app.session5.Channel;

/**
 * Sets up the session context and chooses the channel used before a user session starts.
 */
public interface SessionHandler extends ChannelHolder {
    void initialize(Context context, String keyAlias);

    void setPreSessionChannel(Channel channel);
}
