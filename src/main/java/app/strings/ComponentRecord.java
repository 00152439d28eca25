/*
 * Settings record of event type GET that stores a component, label and description in the
 * inherited params map and reads them back through typed getters.
 */
package app.strings;

import android.content.ComponentName;

public class ComponentRecord extends SettingsBase {
    public ComponentRecord(ComponentName component, String label, String description) {
        super(EventType.GET);
        params.put(component_, component);
        params.put(label_, label);
        params.put(description_, description);
    }

    public String getLabel() {
        return getString(label_);
    }

    public ComponentName getComponent() {
        // The component is cast back from the map, while the two strings go through getString.
        return (ComponentName)params.get(component_);
    }

    public String getDescription() {
        return getString(description_);
    }

    /**
     * Keys are this base plus 1 to 3, so 0x3001 to 0x3003.
     */
    static private final int setting_ = 0x3000;
    static private final int component_ = setting_ + 1;
    static private final int label_ = setting_ + 2;
	static private final int description_ = setting_ + 3;
}
