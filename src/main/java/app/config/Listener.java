/*
 * Callback contract for starting work with an Android context, a request configuration and account
 * information.
 */
package app.config;

import android.content.Context;

import app.config3.AccountInfo;
import app.config3.RequestConfig;

public interface Listener {
    void start(Context context, RequestConfig requestConfig, AccountInfo clientPerms);
}
