/*
 * Provider that gets a DocumentType2 from GaldeTor, passing it an ApiClient and a
 * ConfirmationStatusSerializer taken from two injected providers. Each get() resolves both
 * providers and asks GaldeTor again, so any caching comes from whoever wraps this factory.
 */
package com.welrora.vision.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import detection.ApiClient;

public final class FastFaceDetectorFactory implements Provider {
  private final GaldeTor galdeTor;

  private final javax.inject.Provider apiClient;

  private final javax.inject.Provider confirmationStatus;

  public FastFaceDetectorFactory(GaldeTor galdeTor, javax.inject.Provider apiClient,
      javax.inject.Provider confirmationStatus) {
    this.galdeTor = galdeTor;
    this.apiClient = apiClient;
    this.confirmationStatus = confirmationStatus;
  }

  @Override
  public DocumentType2 get() {
    // The casts assume the providers yield exactly these types; any other type fails here with
    // ClassCastException.
    return provideFastFaceDetector(galdeTor, (ApiClient) apiClient.get(),
        (ConfirmationStatusSerializer) confirmationStatus.get());
  }

  public static FastFaceDetectorFactory create(GaldeTor galdeTor, javax.inject.Provider apiClient,
      javax.inject.Provider confirmationStatus) {
    return new FastFaceDetectorFactory(galdeTor, apiClient, confirmationStatus);
  }

  public static DocumentType2 provideFastFaceDetector(GaldeTor galdeTor, ApiClient apiClient,
      ConfirmationStatusSerializer confirmationStatus) {
    // A null from GaldeTor throws NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(galdeTor.provideFastFaceDetector(apiClient, confirmationStatus));
  }
}
