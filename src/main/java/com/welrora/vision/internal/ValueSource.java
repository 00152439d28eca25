/*
 * Observable value contract: get returns the current value and subscribe registers a Kotlin
 * suspend callback.
 */
package com.welrora.vision.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ValueSource  {
  /**
   * The generic static subscribe helper has an empty body, so it registers nothing.
   */
  abstract class ValueSourceUtils {
    public static <T> void subscribe(ValueSource arg0, Function2<? super T,
        ? super Continuation<? super Unit>, ? extends Object> arg1) {
    }
  }

  void subscribe(Function2<Object, ? super Continuation<? super Unit>, ? extends Object> arg0);

  Object get();
}
