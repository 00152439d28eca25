/*
 * Holds top-level animation helpers: terminal-progress computation, driver creation, a
 * composition-remembered driver, and a run-to-end call. The remembered driver is created once per
 * composition slot through createDriver. runToEnd computes the terminal progress from the driver's
 * speed and hands the rest to the mask-based defaults helper.
 */
package animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.strings.StringLookup;

import composition.AnimationComposition;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class AnimationStateKt {

    public static final float computeProgress(AnimationComposition composition, DialogState spec, float speed) {
        return computeTerminal(composition, spec, speed);
    }

    private static final float computeTerminal(AnimationComposition composition, DialogState spec, float speed) {
        // Both branches reduce to speed < 0, so composition and spec never affect the result. A
        // speed of -1.5 gives 1.0, while a speed of 0 or 2 gives 0.0.
        return speed < 0.0f && composition == null || composition != null && speed < 0.0f ? 1.0f : 0.0f;
    }

    public static final AnimationDriver createDriver() {
        return new AnimationDriverImpl();
    }

    public static final AnimationDriver rememberDriver(Composer composer, int changed) {
        composer.startReplaceableGroup(2024497114);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2024497114, changed, -1, StringLookup.get(30814));
        }
        composer.startReplaceableGroup(-610207850);
        // The driver is built only when the slot is still empty on first composition. Later
        // recompositions get the same instance back, so playback state survives recomposition.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = createDriver();
            composer.updateRememberedValue(rememberedValue);
        }
        AnimationDriver animationDriver = (AnimationDriver) rememberedValue;
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return animationDriver;
    }

    public static final Object runToEnd(AnimationDriver animationDriver, Continuation continuation) {
        AnimationComposition composition = animationDriver.getComposition();
        animationDriver.getSpec();
        // Mask 9 sets bits 1 and 8, so the driver's own composition is used and progressChanged is
        // computed. The target is the terminal progress for the current speed, with a repeat count
        // of 1.
        Object result = AnimationDriver.AnimationDefaults.animateToProgress(animationDriver, null, computeTerminal(composition, null, animationDriver.getSpeed()), 1, false, continuation, 9, null);
        // A suspended call passes its marker up so the caller suspends too. Otherwise the result
        // is Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
