package app.collect;

import android.content.Context;

import common.LengthDelimitedEncoder;

/**
 * A client created by {@link ClientFactory} for one {@link OptionSpec}, with its context, encoder,
 * settings and label.
 */
public final class ClientInstance {
    private final Context context;
    private final LengthDelimitedEncoder encoder;
    private final ClientSettings settings;
    private final String label;

    public ClientInstance(Context context, LengthDelimitedEncoder encoder, ClientSettings settings,
            String label) {
        this.context = context;
        this.encoder = encoder;
        this.settings = settings;
        this.label = label;
    }
}
