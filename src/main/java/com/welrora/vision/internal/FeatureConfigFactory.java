/*
 * Injectable provider that keeps a ScannerModule and, on each get(), asks it for the
 * VisionDocumentScannerFeatureConfig. It does this through the static provideFeatureConfig, which
 * callers without an instance can also use.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public final class FeatureConfigFactory implements c {
    private final ScannerModule module;

    public FeatureConfigFactory(ScannerModule module) {
        this.module = module;
    }

    public static FeatureConfigFactory create(ScannerModule module) {
        return new FeatureConfigFactory(module);
    }

    public static VisionDocumentScannerFeatureConfig provideFeatureConfig(ScannerModule module) {
        return (VisionDocumentScannerFeatureConfig) b_2.c(module.providesFeatureConfig$fourthline_vision_release());
    }

    /**
     * Nothing is cached, so each call reaches the module again.
     */
    @Override
    public VisionDocumentScannerFeatureConfig get() {
        return provideFeatureConfig(this.module);
    }
}
