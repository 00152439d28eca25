package app.config2;

import app.strings.NativeLoader;

public interface ConfigListener {
   // Runs the native initialization when the interface is first loaded.
   boolean NATIVE_READY = initNative();

   static boolean initNative() {
      NativeLoader.init();
      // Always true; the value only records that init() returned without throwing.
      return true;
   }

   void onConfigurationUpdate();
}
