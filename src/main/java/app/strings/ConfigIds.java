package app.strings;

public final class ConfigIds {
    private ConfigIds() {
    }

    /**
     * Each field stays 0 until the loader call runs at class initialization.
     */
    public static int config_a;
    public static int config_b;
    public static int config_c;
    public static int config_d;

    static {
        // The fields are filled in at class load time
        FieldLoader.load(ConfigIds.class, 376);
    }
}
