/*
 * Settings contract that toggles named boolean options, exposes state as a StateFlow, and
 * refreshes.
 */
package app.config2;

import kotlinx.coroutines.flow.StateFlow;

public interface SettingsStore {
   void setOption(String name, boolean enabled);

   StateFlow getStateFlow();

   void refresh();
}
