/*
 * Converts the app's internal document kind into the matching SDK input document type, one to one,
 * and rejects the unknown kind with an exception.
 */
package documents

import app.sdk.inputs.DocumentType
import app.strings.StringLookup
import app.model16.DocumentType as DocumentKind

public object DocumentTypeMapper {

    public fun toDocumentType(type: DocumentKind): DocumentType {
        return when (type) {
            DocumentKind.PASSPORT -> DocumentType.PASSPORT
            DocumentKind.ID_CARD -> DocumentType.ID_CARD
            DocumentKind.DRIVERS_LICENSE -> DocumentType.DRIVERS_LICENSE
            DocumentKind.RESIDENCE_PERMIT -> DocumentType.RESIDENCE_PERMIT
            DocumentKind.PAPER_ID -> DocumentType.PAPER_ID
            DocumentKind.FRENCH_ID_CARD -> DocumentType.FRENCH_ID_CARD
            DocumentKind.DUTCH_DRIVERS_LICENSE -> DocumentType.DUTCH_DRIVERS_LICENSE
            DocumentKind.PROOF_OF_ADDRESS -> DocumentType.PROOF_OF_ADDRESS
            // UNKNOWN has no SDK counterpart, so the call throws instead of returning a value; the
            // message joins two looked-up text pieces around the internal enum's simple class
            // name.
            DocumentKind.UNKNOWN -> {
                val kindName = DocumentKind::class.java.simpleName
                val prefix = StringLookup.lookup(5852)
                val suffix = StringLookup.lookup(5853)
                throw RuntimeException(prefix + kindName + suffix)
            }
        }
    }
}
