package app.collect;

/**
 * Options of a client: its label, whether it is enabled and its code.
 */
public abstract class OptionSpec {

    public abstract String getLabel();

    public abstract boolean isEnabled();

    public abstract int getCode();

    /** A builder holding the label, enabled and a count of 1, ready to build. */
    public static Option create(String label) {
        return new ValueBuilder().setName(label).setEnabled(true).setCount(1);
    }
}
