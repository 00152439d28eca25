/*
 * Static provider that asks DocumentModule for the post-processor, typed AnswerOption and built
 * from ContactDetails. The result passes through b_2.c and is cast.
 */
package com.welrora.vision.internal;

import lj.b_2;
import lj.c;

public abstract class DocumentValidationPostProcessorFactory implements c {

    public static AnswerOption provideDocumentValidationPostProcessor(DocumentModule module, ContactDetails contactDetails) {
        return (AnswerOption) b_2.c(module.provideDocumentValidationPostProcessor$fourthline_vision_release(contactDetails));
    }

    @Override
    public abstract Object get();
}
