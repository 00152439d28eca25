package app.strings;

/**
 * Resource ids by the names the code uses; each points at the resource of that name in res/.
 */
public final class BoolIds {
    public static final int adultPassengers = R.bool.adultPassengers;
    public static final int allowScanOnly = R.bool.allowScanOnly;
    public static final int allowSkip = R.bool.allowSkip;
    public static final int flow_action_hidden = R.bool.flow_action_hidden;
    public static final int history2 = R.bool.history2;
    public static final int personal_accounts_settings_enabled = R.bool.personal_accounts_settings_enabled;
    public static final int useConfigGender = R.bool.useConfigGender;
    public static final int useConfigMarital = R.bool.useConfigMarital;

    private BoolIds() {}
}
