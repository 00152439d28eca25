/*
 * Obtains the document validation post-processor from the module, which builds it from the
 * ContactDetails instance, and throws if the module returns null instead of an AnswerOption.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DocumentValidationPostProcessorFactory implements Factory {

    public static AnswerOption provideDocumentValidationPostProcessor(DocumentModule module, ContactDetails contactDetails) {
        return Preconditions.checkNotNullFromProvides(module.provideDocumentValidationPostProcessor$fourthline_vision_release(contactDetails));
    }

    @Override
    public abstract Object get();
}
