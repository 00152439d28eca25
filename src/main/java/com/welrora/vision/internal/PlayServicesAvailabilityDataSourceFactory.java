/*
 * Yields the Play Services availability data source, typed as ConfirmationStatusSerializer: get()
 * asks the context provider for an Android Context, the ScannerModule builds the source from it,
 * and a null result raises an exception.
 */
package com.welrora.vision.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PlayServicesAvailabilityDataSourceFactory implements Factory {
    private final ScannerModule module;
    /**
     * Queried on every get() call, so each data source is built with the Context the provider
     * supplies at that moment.
     */
    private final Provider contextSource;

    public PlayServicesAvailabilityDataSourceFactory(ScannerModule module, Provider contextSource) {
        this.module = module;
        this.contextSource = contextSource;
    }

    public static PlayServicesAvailabilityDataSourceFactory create(ScannerModule module, Provider contextSource) {
        return new PlayServicesAvailabilityDataSourceFactory(module, contextSource);
    }

    /**
     * Static form that can be used without a factory instance when a Context is already at hand.
     */
    public static ConfirmationStatusSerializer playServicesDataSourceOf(ScannerModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.providesPlayServicesAvailabilityDataSource(context));
    }

    @Override
    public ConfirmationStatusSerializer get() {
        return playServicesDataSourceOf(this.module, (Context) this.contextSource.get());
    }
}
