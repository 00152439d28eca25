/*
 * Maps goal icons to link types and back. toGoalIcon turns a GoalIcon into its LinkType, and
 * toCategory, called by AccountMapper.toAccount, turns a LinkType into a GoalIcon. The two tables
 * are inverses for the seventeen listed icons, e.g. HEART maps to ValueTypeI and back to HEART, so
 * a change to one needs the matching change in the other. The object keeps no state.
 */
package app.mapping14

import app.account6.GoalIcon
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.LinkType

object GoalIconMapper {
	/**
	 * The when has no else, so it compiles only while every GoalIcon case has a branch.
	 */
	fun toGoalIcon(icon: GoalIcon): LinkType = when( icon ) {
		GoalIcon.HEART -> LinkType.ValueTypeI
		GoalIcon.SUITCASE -> LinkType.ValueTypeO
		GoalIcon.CAR -> LinkType.ValueTypeB
		GoalIcon.HOUSE -> LinkType.ValueTypeJ
		GoalIcon.FLAG_ON_MOUNTAIN -> LinkType.ValueTypeF
		GoalIcon.CONFETTI -> LinkType.ValueTypeC
		GoalIcon.TOOLS -> LinkType.ValueTypeP
		GoalIcon.TWO_PERSONS -> LinkType.ValueTypeQ
		GoalIcon.WASHING_MACHINE -> LinkType.ValueTypeS
		GoalIcon.GIFT -> LinkType.ValueTypeG
		GoalIcon.ELECTRONIC_DEVICES -> LinkType.ValueTypeE
		GoalIcon.ROCKET -> LinkType.ValueTypeL
		GoalIcon.GRADUATION_CAP -> LinkType.ValueTypeH
		GoalIcon.RUNNING_SHOE -> LinkType.ValueTypeM
		GoalIcon.PIGGY_BANK -> LinkType.ValueTypeK
		GoalIcon.BICYCLE -> LinkType.ValueTypeA
		GoalIcon.SAVINGS_ACCOUNT_DEFAULT -> LinkType.ValueTypeN
	}

	// Unrecognised link types are logged and keep the given default category.
	fun toCategory(
		linkType: LinkType,
		defaultCategory: GoalIcon?
	): GoalIcon? {
		// Any listed link type overrides the default; for example, ValueTypeA with a
		// SAVINGS_ACCOUNT_DEFAULT default returns BICYCLE.
		var category = defaultCategory

		when( linkType ) {
			LinkType.ValueTypeA -> { category = GoalIcon.BICYCLE }
			LinkType.ValueTypeB -> { category = GoalIcon.CAR }
			LinkType.ValueTypeC -> { category = GoalIcon.CONFETTI }
			LinkType.ValueTypeE -> { category = GoalIcon.ELECTRONIC_DEVICES }
			LinkType.ValueTypeF -> { category = GoalIcon.FLAG_ON_MOUNTAIN }
			LinkType.ValueTypeG -> { category = GoalIcon.GIFT }
			LinkType.ValueTypeH -> { category = GoalIcon.GRADUATION_CAP }
			LinkType.ValueTypeI -> { category = GoalIcon.HEART }
			LinkType.ValueTypeJ -> { category = GoalIcon.HOUSE }
			LinkType.ValueTypeK -> { category = GoalIcon.PIGGY_BANK }
			LinkType.ValueTypeL -> { category = GoalIcon.ROCKET }
			LinkType.ValueTypeM -> { category = GoalIcon.RUNNING_SHOE }
			LinkType.ValueTypeN -> { category = GoalIcon.SAVINGS_ACCOUNT_DEFAULT }
			LinkType.ValueTypeO -> { category = GoalIcon.SUITCASE }
			LinkType.ValueTypeP -> { category = GoalIcon.TOOLS }
			LinkType.ValueTypeQ -> { category = GoalIcon.TWO_PERSONS }
			LinkType.ValueTypeS -> { category = GoalIcon.WASHING_MACHINE }
			is LinkType.CustomLinkType -> AppLog.rootTree.logError(
				ErrorFormatter.formatSimpleError(
					LinkType::class,
					linkType.value
				)
			)

		}

		return category
	}
}
