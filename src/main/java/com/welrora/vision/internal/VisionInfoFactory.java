/*
 * Resolves VisionInfo on each get() call: the provider supplies a CameraConfig, the ResultCode
 * module turns it into VisionInfo, and the static method throws if that result is null.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VisionInfoFactory implements Factory {
    private final ResultCode module;
    /**
     * Supplies the CameraConfig that get() casts and feeds to the module, so it must yield a
     * CameraConfig and not VisionInfo itself.
     */
    private final Provider visionInfoSource;

    public VisionInfoFactory(ResultCode module, Provider visionInfoSource) {
        this.module = module;
        this.visionInfoSource = visionInfoSource;
    }

    public static VisionInfoFactory create(ResultCode module, Provider visionInfoSource) {
        return new VisionInfoFactory(module, visionInfoSource);
    }

    public static VisionInfo resolveVisionInfo(ResultCode module, CameraConfig listener) {
        return Preconditions.checkNotNullFromProvides(module.provideVisionInfo(listener));
    }

    @Override
    public VisionInfo get() {
        return resolveVisionInfo(this.module, (CameraConfig) this.visionInfoSource.get());
    }
}
