package app.collect;

import android.content.Context;

/**
 * Settings of a {@link ClientInstance}: the context it runs in and its options.
 */
public final class ClientSettings {
    private final Context context;
    private final OptionSpec spec;

    public ClientSettings(Context context, OptionSpec spec) {
        this.context = context;
        this.spec = spec;
    }
}
