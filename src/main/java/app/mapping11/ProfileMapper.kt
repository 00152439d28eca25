package app.mapping11

import app.model10.AccountEntry
import app.model10.CertificateBundle
import app.records.DatedRecord
import app.records.RecordChecker

/**
 * AccountEntry → DatedRecord への変換。
 */
object ProfileMapper {
    fun toEntry(entry: AccountEntry, kind: String): DatedRecord =
        DatedRecord(entry.domain, kind, entry.expirationDate)

    /**
     * Each certificate gives one record per public key hash. A certificate with no hashes adds nothing, and an
     * empty bundle yields an empty checker.
     */
    fun toList(bundle: CertificateBundle): RecordChecker =
        RecordChecker(
            bundle.certificates.flatMap { entry ->
                entry.publicKeyHashes.map { toEntry(entry, it) }
            },
        )
}
