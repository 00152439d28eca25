/*
 * Holds a ScannerModule and, on each get() call, asks it again for the document scanner feature
 * config, failing with an exception if the module hands back null.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureConfigFactory implements Factory {
    private final ScannerModule module;

    public FeatureConfigFactory(ScannerModule module) {
        this.module = module;
    }

    public static FeatureConfigFactory create(ScannerModule module) {
        return new FeatureConfigFactory(module);
    }

    /**
     * get() uses this static entry, and callers that already hold a module can call it directly
     * without an instance.
     */
    public static VisionDocumentScannerFeatureConfig provideFeatureConfig(ScannerModule module) {
        return Preconditions.checkNotNullFromProvides(module.providesFeatureConfig$fourthline_vision_release());
    }

    @Override
    public VisionDocumentScannerFeatureConfig get() {
        return provideFeatureConfig(this.module);
    }
}
