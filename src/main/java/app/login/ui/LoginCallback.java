package app.login.ui;

/**
 * Receives the cancel or confirm outcome.
 */
public interface LoginCallback {
  void onCancel();

  void onConfirm();
}
