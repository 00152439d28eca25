/*
 * Wraps a Kotlin one-argument function so it can be passed where a java.util.function.Function is
 * expected, and apply returns whatever invoke returns.
 */
package app.endpoint;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter2 implements Function {
    public final Function1 function;

    public FunctionAdapter2(Function1 function) {
        this.function = function;
    }

    @Override
    public Function andThen(Function function) {
        // The interface default chains through apply, so the wrapped Kotlin function still runs
        // first.
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }

    @Override
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
