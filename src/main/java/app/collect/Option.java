package app.collect;

/**
 * Builder of an {@link OptionSpec}.
 */
public abstract class Option {

    public abstract Option setEnabled(boolean enabled);

    public abstract Option setCount(int count);

    public abstract OptionSpec build();

    /** Builds the options with the enabled flag set, as {@link #build()} does. */
    public final OptionSpec isEnabled() {
        return build();
    }
}
