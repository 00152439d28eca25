package app.codec2;

import app.model12.BaseValueAccessor;

/**
 * The position iterator {@link FieldAccessor} extends: {@link BaseValueAccessor} over a
 * {@link FieldCheck}.
 */
abstract class ItemImage extends BaseValueAccessor {
    ItemImage(FieldCheck owner, Object unused) {
        super(owner, unused);
    }
}
