/*
 * Hands out two builders: DocumentComponent.DocumentBuilder and Account4.AccountSerializer, the
 * selfie one.
 */
package com.welrora.vision.internal;

public interface VisionComponentBuilder {
    DocumentComponent.DocumentBuilder documentBuilder();

    Account4.AccountSerializer selfieBuilder();
}
