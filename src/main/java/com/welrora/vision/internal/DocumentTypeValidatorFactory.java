/*
 * Builds the document type validator by passing the scan configuration to the module, and turns a
 * null result from the module into an exception.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.scan2.ScanConfig;

public abstract class DocumentTypeValidatorFactory implements Factory {

    public static DocumentTypeValidator provideDocumentTypeValidator(DocumentModule module, ScanConfig scanConfig) {
        return Preconditions.checkNotNullFromProvides(module.provideDocumentTypeValidator$fourthline_vision_release(scanConfig));
    }

    @Override
    public abstract Object get();
}
