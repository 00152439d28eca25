/*
 * Builds a PreviewCalculator on each get() call by taking VisionInfo from the provider and handing
 * it to the ScannerModule; the static method throws if the module returns null.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreviewCalculatorFactory implements Factory {
    private final ScannerModule module;
    /**
     * Its get() runs once for each get() call on this factory, and the result is cast to
     * VisionInfo before use.
     */
    private final Provider visionInfoSource;

    public PreviewCalculatorFactory(ScannerModule module, Provider visionInfoSource) {
        this.module = module;
        this.visionInfoSource = visionInfoSource;
    }

    public static PreviewCalculatorFactory create(ScannerModule module, Provider visionInfoSource) {
        return new PreviewCalculatorFactory(module, visionInfoSource);
    }

    public static PreviewCalculator previewCalculatorOf(ScannerModule module, VisionInfo visionInfo) {
        return Preconditions.checkNotNullFromProvides(module.providesPreviewCalculator(visionInfo));
    }

    @Override
    public PreviewCalculator get() {
        return previewCalculatorOf(this.module, (VisionInfo) this.visionInfoSource.get());
    }
}
