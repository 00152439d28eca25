/*
 * Assembles the composite document validator: the module receives the rule, type, data and image
 * validators plus a Permission and ActionTypes value, and its ContactDetails result must be
 * non-null or an exception is thrown.
 */
package com.welrora.vision.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DocumentValidatorCompositeFactory implements Factory {

    /**
     * Arguments are forwarded in the order received, so this parameter list and the module
     * method's must change together.
     */
    public static ContactDetails provideDocumentValidatorComposite(DocumentModule module, DocumentRuleValidator documentRuleValidator, DocumentTypeValidator documentTypeValidator, DocumentDataValidator documentDataValidator, DocumentImageValidator documentImageValidator, Permission permission, ActionTypes actionTypes) {
        return Preconditions.checkNotNullFromProvides(module.provideDocumentValidatorComposite$fourthline_vision_release(documentRuleValidator, documentTypeValidator, documentDataValidator, documentImageValidator, permission, actionTypes));
    }

    @Override
    public abstract Object get();
}
