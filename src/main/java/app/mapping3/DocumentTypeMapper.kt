/*
 * Converts an identification block's type into a DocumentCategory. Four kinds map one-to-one, and
 * a custom type is rejected.
 */
package app.mapping3

import app.endpoint.ErrorFormatter
import app.model10.IdentificationBlock
import app.model16.DocumentCategory

object DocumentTypeMapper {
    /**
     * A custom type has no category, so the mapper throws IllegalArgumentException. Its message is
     * built from the type's class and the custom value. The `when` lists every kind, so no other
     * input reaches a default.
     */
    fun toDocumentType(block: IdentificationBlock): DocumentCategory = when (val type = block.identificationType) {
        is IdentificationBlock.IdentificationType.IdentificationTypeKindB -> DocumentCategory.DOCUMENT
        is IdentificationBlock.IdentificationType.IdentificationTypeKindC -> DocumentCategory.DOCUMENT_SELFIE
        is IdentificationBlock.IdentificationType.IdentificationTypeKindD -> DocumentCategory.DOCUMENT_SELFIE_PERSONAL_INFO
        is IdentificationBlock.IdentificationType.IdentificationTypeKindE -> DocumentCategory.SELFIE
        is IdentificationBlock.IdentificationType.IdentificationTypeCustom -> throw
            IllegalArgumentException(
                ErrorFormatter.formatSimpleError(IdentificationBlock.IdentificationType::class, type.value)
            )
    }
}
