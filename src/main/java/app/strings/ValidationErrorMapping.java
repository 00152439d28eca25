/*
 * Builds a table from each FieldValidation.ErrorType ordinal to a case number, giving
 * REQUIRED_FIELD through WRONG_SIGNATURE the numbers 1 to 8 in the order listed here while every
 * other constant keeps 0. The array is sized from values().length, so every ordinal has a slot.
 */
package app.strings;

import app.validation.FieldValidation;

abstract public class ValidationErrorMapping {

    // Maps each error type's ordinal to its switch case number.
    public static final int[] $SwitchMap$app$validation$FieldValidation$ErrorType;

    static {
        int[] mapping = new int[FieldValidation.ErrorType.values().length];
        // Each assignment has its own try, so a constant that is missing at run time throws
        // NoSuchFieldError, skips only its own entry and leaves that entry at 0.
        try {
            mapping[FieldValidation.ErrorType.REQUIRED_FIELD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldValidation.ErrorType.WRONG_FORMAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldValidation.ErrorType.INVALID_AMOUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, if AMOUNT_TOO_LOW has ordinal 3, then mapping[3] becomes 4.
            mapping[FieldValidation.ErrorType.AMOUNT_TOO_LOW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldValidation.ErrorType.AMOUNT_TOO_HIGH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldValidation.ErrorType.EXCEEDS_BALANCE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldValidation.ErrorType.INPUT_NOT_EQUAL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldValidation.ErrorType.WRONG_SIGNATURE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$validation$FieldValidation$ErrorType = mapping;
    }
}
