// Stand-in for the Vision SDK's generated Dagger factory RenderScriptFactory, which no registry
// serves: it only hands on what the scanner module (ScannerModule) provides.
package com.welrora.vision.internal;

import android.content.Context;
import android.renderscript.RenderScript;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Passes its arguments to the module in declaration order; a null from the module throws. */
public abstract class RenderScriptFactory implements Provider {
  public static RenderScript create(ScannerModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideRenderScript(context));
  }

  @Override
  public abstract Object get();
}
