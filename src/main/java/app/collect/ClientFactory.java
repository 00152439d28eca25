package app.collect;

import android.content.Context;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import common.LengthDelimitedEncoder;

/**
 * Factory creating {@link ClientInstance}s from {@link OptionSpec}s.
 */
public final class ClientFactory extends LazyInstanceMap {

    ClientFactory(FactoryAccess access) {}

    @Override
    public final Object create(Object o) {
        // Expects an OptionSpec, and any other argument fails this cast with ClassCastException.
        OptionSpec spec = (OptionSpec) o;
        MlKitContext contextProvider = MlKitContext.getInstance();
        ClientSettings settingsInstance = new ClientSettings(MlKitContext.getInstance()
                .getApplicationContext(), spec);
        String label = spec.getLabel();
        // The client and its settings both get their context from MlKitContext, and the encoder
        // is looked up there by class.
        Context context = contextProvider.getApplicationContext();
        LengthDelimitedEncoder clientLengthDelimitedEncoder =
                contextProvider.get(LengthDelimitedEncoder.class);
        return new ClientInstance(context, clientLengthDelimitedEncoder, settingsInstance, label);
    }
}
