package app.beneficiary

import app.domain.CatalogItem
import app.domain.Edition
import app.finance.Code
import app.mapper2.PlanMapper
import java.util.Locale

/**
 * BeneficiaryArgumentsData represents the data (arguments) passed to this screen,
 * such as the `capital` and `code` which are used to fetch a list of beneficiaries.
 */

data class BeneficiaryArgumentsData(
    val capital: String,
    val code: String,
    val side: Code,
    val displayLanguage: Locale,
    val fund: CatalogItem? = null,
) {
    /**
     * Set only when fund is non-null. Reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var plan: Edition

    init {
        if (fund != null) {
            plan = PlanMapper.mapPlan(fund)
        }
    }

    /** The same as [plan]. */
    val details: Edition get() = plan

    // The buy screen reads the arguments under these names.

    /** The same as [capital]. */
    val name: String get() = capital

    /** The same as [code]. */
    val reference: String get() = code

    /** The code the entered amounts are made with; the same as [side]. */
    val type: Code get() = side

    /** The same as [displayLanguage]. */
    val locale: Locale get() = displayLanguage
}

/** The arguments of the buy fund flow, under the name its screens and hosts use. */
typealias BeneficiaryRequest = BeneficiaryArgumentsData
