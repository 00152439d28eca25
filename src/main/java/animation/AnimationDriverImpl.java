package animation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import composition.AnimationComposition;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The driver that {@link AnimationStateKt#createDriver()} hands out. Its values are Compose
 * snapshot state, so readers recompose when a call changes them; its value is the progress. The
 * calls apply their target at once: no frame clock steps the progress here.
 */
final class AnimationDriverImpl implements AnimationDriver {
    private final MutableState<Boolean> playing = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<Integer> iterations = SnapshotStateKt.mutableStateOf(1, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<Integer> repeatCount = SnapshotStateKt.mutableStateOf(1, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<Float> speed = SnapshotStateKt.mutableStateOf(1.0f, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<DialogState> spec = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<AnimationComposition> composition = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    private final MutableState<Float> progress = SnapshotStateKt.mutableStateOf(0.0f, SnapshotStateKt.structuralEqualityPolicy());

    AnimationDriverImpl() {
    }

    @Override
    public boolean isPlaying() {
        return playing.getValue();
    }

    @Override
    public int getIterations() {
        return iterations.getValue();
    }

    @Override
    public float getSpeed() {
        return speed.getValue();
    }

    @Override
    public int getRepeatCount() {
        return repeatCount.getValue();
    }

    @Override
    public DialogState getSpec() {
        return spec.getValue();
    }

    @Override
    public AnimationComposition getComposition() {
        return composition.getValue();
    }

    @Override
    public float getProgress() {
        return progress.getValue();
    }

    @Override
    public Float getValue() {
        return progress.getValue();
    }

    @Override
    public Object animateToProgress(AnimationComposition composition, float progress, int repeatCount, boolean progressChanged, Continuation continuation) {
        this.composition.setValue(composition);
        this.progress.setValue(progress);
        this.repeatCount.setValue(repeatCount);
        this.playing.setValue(false);
        return Unit.INSTANCE;
    }

    @Override
    public Object animateWith(AnimationComposition composition, int repeatCount, int iterations, boolean playing, float speed, DialogState spec, float progress, boolean resetProgress, IterationMode iterationMode, boolean continuePrevious, boolean ignoreSystemAnimations, Continuation continuation) {
        this.composition.setValue(composition);
        this.repeatCount.setValue(repeatCount);
        this.iterations.setValue(iterations);
        this.speed.setValue(speed);
        this.spec.setValue(spec);
        if (resetProgress || !continuePrevious) {
            this.progress.setValue(progress);
        }
        this.playing.setValue(playing);
        return Unit.INSTANCE;
    }
}
