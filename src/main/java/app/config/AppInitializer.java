package app.config;

import android.content.Context;

import app.config3.AccountInfo;
import app.config3.RequestConfig;

/**
 * Base of the start-up listeners that the application runs in a fixed order
 * ({@code app.strings.DataSourceListProvider}). Its {@link #start} sets nothing up: a listener
 * that has work to do at start overrides it.
 */
public class AppInitializer implements Listener {

    @Override
    public void start(Context context, RequestConfig requestConfig, AccountInfo clientPerms) {
    }
}
