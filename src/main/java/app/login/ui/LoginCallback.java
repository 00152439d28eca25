package app.login.ui;

/**
 * Receives the login screen's PIN entry and biometric tap.
 */
public interface LoginCallback {
  void onPinEntered();

  void onBiometricClicked();
}
