/*
 * Static provider that asks DocumentModule for a DocumentTypeValidator built from the ScanConfig.
 * The result passes through b_2.c and is cast, and get() stays abstract for subclasses.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;
import app.scan2.ScanConfig;

public abstract class DocumentTypeValidatorFactory implements c {

    public static DocumentTypeValidator provideDocumentTypeValidator(DocumentModule module, ScanConfig scanConfig) {
        return (DocumentTypeValidator) b_2.c(module.provideDocumentTypeValidator$fourthline_vision_release(scanConfig));
    }

    @Override
    public abstract Object get();
}
