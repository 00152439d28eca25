/*
 * Produces a LegacyPreviewCalculator on demand: get() pulls the current VisionInfo from the
 * injected provider and passes it with the ScannerModule to the static builder, which rejects a
 * null result from the module.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LegacyPreviewCalculatorFactory implements Factory {
    private final ScannerModule module;
    /**
     * Queried on every get() call, so each calculator is built from whatever VisionInfo the
     * provider returns at that time.
     */
    private final Provider visionInfoSource;

    public LegacyPreviewCalculatorFactory(ScannerModule module, Provider visionInfoSource) {
        this.module = module;
        this.visionInfoSource = visionInfoSource;
    }

    public static LegacyPreviewCalculatorFactory create(ScannerModule module, Provider visionInfoSource) {
        return new LegacyPreviewCalculatorFactory(module, visionInfoSource);
    }

    public static LegacyPreviewCalculator legacyPreviewCalculatorOf(ScannerModule module, VisionInfo visionInfo) {
        return Preconditions.checkNotNullFromProvides(module.providesLegacyPreviewCalculator(visionInfo));
    }

    @Override
    public LegacyPreviewCalculator get() {
        return legacyPreviewCalculatorOf(this.module, (VisionInfo) this.visionInfoSource.get());
    }
}
