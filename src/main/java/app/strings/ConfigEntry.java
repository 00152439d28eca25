/*
 * Settings record of event type MOVE holding an enabled flag and five strings (title, caption,
 * url, icon url and message) in the inherited params map, read back by getters.
 */
package app.strings;

public class ConfigEntry extends SettingsBase {
    public String getTitle() {
        return getString(title_);
    }

    /**
     * Subtitle is read from the caption key, so it returns what the constructor stored as
     * phraseCaption.
     */
    public String getSubtitle() {
        return getString(caption_);
    }

    public String getIconUrl() { return getString(iconurl_); }

    private ConfigEntry(
            boolean turbulent,
            String badTitle,
            String phraseCaption,
            String endpointUrl,
            String mediaLink,
            String noteMessage) {
        super(EventType.MOVE);
        params.put(enabled_, turbulent);
        params.put(title_, badTitle);
        params.put(caption_, phraseCaption);
        params.put(url_, endpointUrl);
        params.put(iconurl_, mediaLink);
        params.put(message_, noteMessage);
    }

    public boolean isEnabled() {
        return getBoolean(enabled_);
    }
    public String getUrl() {
        return getString(url_);
    }
    public String getMessage() { return getString(message_); }

    /**
     * Keys run 0x401 to 0x406, with url_ at 0x403 before caption_ at 0x404; the getters depend
     * only on the names, not on this order.
     */
    static private final int setting_ = 0x400;
    static private final int enabled_ = setting_ + 1;
    static private final int title_ = setting_ + 2;
    static private final int url_ = setting_ + 3;
    static private final int caption_ = setting_ + 4;
    static private final int iconurl_ = setting_ + 5;
    static private final int message_ = setting_ + 6;
}
