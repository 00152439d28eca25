// Stand-in for the Vision SDK's generated Dagger factory ListItem, which no registry serves: it
// only hands on what the camera module (AnnounceEvent) provides.
package com.welrora.vision.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides the camera module's listItems; get() asks the module anew each time. */
public final class ListItem implements Factory<Object> {
  private final AnnounceEvent module;

  private final Provider<Context> contextProvider;

  public ListItem(AnnounceEvent module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideListItems(module, contextProvider.get());
  }

  public static ListItem create(AnnounceEvent module, Provider<Context> contextProvider) {
    return new ListItem(module, contextProvider);
  }

  public static Object provideListItems(AnnounceEvent module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideListItems(context));
  }
}
