// Stand-in for CameraX (androidx.camera, not served by Maven Central). A plain stand-in: this
// build has no camera device, so no frames are produced.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Binds camera use cases to a lifecycle. This build has no camera, so {@link #hasCamera} is false
 * for every selector and binding is refused.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /** The provider of the process, already available. */
    @NonNull
    public static ProviderFuture getInstance(@NonNull Context context) {
        return new ProviderFuture(INSTANCE);
    }

    /** Whether a camera matching {@code selector} exists: never, here. */
    public boolean hasCamera(@NonNull CameraSelector selector) {
        return false;
    }

    /** Unbinds every use case. */
    public void unbindAll() {
        bound.clear();
    }

    /** Binds {@code useCases} to the camera chosen by {@code selector}; fails without a camera. */
    public void bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner,
            @NonNull CameraSelector selector, @NonNull UseCase... useCases) {
        if (!hasCamera(selector)) {
            throw new IllegalArgumentException("No camera matches the selector");
        }
        bound.addAll(Arrays.asList(useCases));
    }

    /** A provider lookup that has already completed. */
    public static final class ProviderFuture {
        private final ProcessCameraProvider provider;

        ProviderFuture(ProcessCameraProvider provider) {
            this.provider = provider;
        }

        /** Runs {@code listener} on {@code executor}; the lookup is already complete. */
        public void addListener(@NonNull Runnable listener, @NonNull Executor executor) {
            executor.execute(listener);
        }

        public ProcessCameraProvider get() {
            return provider;
        }
    }
}
