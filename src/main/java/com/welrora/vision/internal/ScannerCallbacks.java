/*
 * Callback contract for step and scanner results, step updates, resets, moving to the next step,
 * step count, snapshots and start, plus one flag query.
 */
package com.welrora.vision.internal;

import mrz.Result2;

public interface ScannerCallbacks  {
  void onStepResult(Result2 arg0);

  void onScannerResult(Result2 arg0);

  boolean getScannerLevelCallbacksAllowed();

  void onStepUpdate(Object arg0);

  void onTakeSnapshot();

  void reset();

  void onResetCurrentStep(Object arg0);

  void onMoveToNextStep();

  void onStepsSizeUpdate(int arg0);

  void onStart();
}
