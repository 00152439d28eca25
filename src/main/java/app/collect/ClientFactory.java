package app.collect;

import android.content.Context;
import common.BaseFactory;
import common.ContextProvider;
import common.LengthDelimitedEncoder;

/**
 * Factory creating {@link ClientInstance}s from {@link OptionSpec}s.
 */
public final class ClientFactory extends BaseFactory {

    ClientFactory(FactoryAccess access) {}

    @Override
    public final Object create(Object o) {
        // Expects an OptionSpec, and any other argument fails this cast with ClassCastException.
        OptionSpec spec = (OptionSpec) o;
        ContextProvider contextProvider = ContextProvider.getInstance();
        ClientSettings settingsInstance = new ClientSettings(ContextProvider.getInstance()
                .getContext(), spec);
        String label = spec.getLabel();
        // The client and its settings both get their context from ContextProvider, and the encoder
        // is looked up there by class.
        Context context = contextProvider.getContext();
        LengthDelimitedEncoder clientLengthDelimitedEncoder =
                contextProvider.get(LengthDelimitedEncoder.class);
        return new ClientInstance(context, clientLengthDelimitedEncoder, settingsInstance, label);
    }
}
