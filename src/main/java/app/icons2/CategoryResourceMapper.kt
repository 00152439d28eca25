/*
 * Maps each goal icon to three resource ids: a title, a label and an icon. Each function is a
 * `when` expression with no else branch, so a new icon constant will not compile until every
 * function gets a branch. The object at the end forwards to these top-level functions.
 */
package app.icons2

import app.account6.GoalIcon
import app.strings.DrawableIds
import app.strings.StringIds3

/**
 * SAVINGS_ACCOUNT_DEFAULT and PIGGY_BANK both return the piggyBank title, so the two icons are
 * indistinguishable here. The label and icon functions pair them the same way.
 */
fun getTitleRes(icon: GoalIcon): Int = when (icon) {
    GoalIcon.HOUSE -> DrawableIds.houseTitle
    GoalIcon.SUITCASE -> DrawableIds.suitcaseTitle
    GoalIcon.SAVINGS_ACCOUNT_DEFAULT -> DrawableIds.piggyBankTitle
    GoalIcon.HEART -> DrawableIds.heartTitle
    GoalIcon.CAR -> DrawableIds.carTitle
    GoalIcon.BICYCLE -> DrawableIds.bicycleTitle
    GoalIcon.WASHING_MACHINE -> DrawableIds.washingMachineTitle
    GoalIcon.ELECTRONIC_DEVICES -> DrawableIds.electronicDevicesTitle
    GoalIcon.GIFT -> DrawableIds.giftTitle
    GoalIcon.RUNNING_SHOE -> DrawableIds.runningShoeTitle
    GoalIcon.GRADUATION_CAP -> DrawableIds.graduationCapTitle
    GoalIcon.ROCKET -> DrawableIds.rocketTitle
    GoalIcon.FLAG_ON_MOUNTAIN -> DrawableIds.flagOnMountainTitle
    GoalIcon.TOOLS -> DrawableIds.toolsTitle
    GoalIcon.TWO_PERSONS -> DrawableIds.twoPersonsTitle
    GoalIcon.PIGGY_BANK -> DrawableIds.piggyBankTitle
    GoalIcon.CONFETTI -> DrawableIds.confettiTitle
}


/**
 * The branches come in a different order than in getTitleRes. This has no effect, since each
 * constant matches exactly one branch.
 */
fun getLabelRes(icon: GoalIcon): Int = when(icon) {
    GoalIcon.PIGGY_BANK -> DrawableIds.piggyBankLabel
    GoalIcon.CONFETTI -> DrawableIds.confettiLabel
    GoalIcon.HOUSE -> DrawableIds.houseLabel
    GoalIcon.SUITCASE -> DrawableIds.suitcaseLabel
    GoalIcon.WASHING_MACHINE -> DrawableIds.washingMachineLabel
    GoalIcon.BICYCLE -> DrawableIds.bicycleLabel
    GoalIcon.CAR -> DrawableIds.carLabel
    GoalIcon.ROCKET -> DrawableIds.rocketLabel
    GoalIcon.HEART -> DrawableIds.heartLabel
    GoalIcon.SAVINGS_ACCOUNT_DEFAULT -> DrawableIds.piggyBankLabel
    GoalIcon.GIFT -> DrawableIds.giftLabel
    GoalIcon.ELECTRONIC_DEVICES -> DrawableIds.electronicDevicesLabel
    GoalIcon.FLAG_ON_MOUNTAIN -> DrawableIds.flagOnMountainLabel
    GoalIcon.TOOLS -> DrawableIds.toolsLabel
    GoalIcon.GRADUATION_CAP -> DrawableIds.graduationCapLabel
    GoalIcon.RUNNING_SHOE -> DrawableIds.runningShoeLabel
    GoalIcon.TWO_PERSONS -> DrawableIds.twoPersonsLabel
}

/**
 * Unlike the two functions above, the ids here come from StringIds3 rather than DrawableIds.
 */
fun getIconRes(icon: GoalIcon):Int = when(icon) {
    GoalIcon.PIGGY_BANK -> StringIds3.piggyBankIcon
    GoalIcon.CONFETTI -> StringIds3.confettiIcon
    GoalIcon.HOUSE -> StringIds3.houseIcon
    GoalIcon.SUITCASE -> StringIds3.suitcaseIcon
    GoalIcon.WASHING_MACHINE -> StringIds3.washingMachineIcon
    GoalIcon.BICYCLE -> StringIds3.bicycleIcon
    GoalIcon.CAR -> StringIds3.carIcon
    GoalIcon.ROCKET -> StringIds3.rocketIcon
    GoalIcon.HEART -> StringIds3.heartIcon
    GoalIcon.SAVINGS_ACCOUNT_DEFAULT -> StringIds3.piggyBankIcon
    GoalIcon.GIFT -> StringIds3.giftIcon
    GoalIcon.ELECTRONIC_DEVICES -> StringIds3.electronicDevicesIcon
    GoalIcon.FLAG_ON_MOUNTAIN -> StringIds3.flagOnMountainIcon
    GoalIcon.TOOLS -> StringIds3.toolsIcon
    GoalIcon.GRADUATION_CAP -> StringIds3.graduationCapIcon
    GoalIcon.RUNNING_SHOE -> StringIds3.runningShoeIcon
    GoalIcon.TWO_PERSONS -> StringIds3.twoPersonsIcon
}

/** Callers reach the functions of this file through [CategoryResourceMapper]. */
object CategoryResourceMapper {
    /**
     * The fully qualified calls are required. Inside the object, an unqualified getTitleRes(icon)
     * would resolve to this member and recurse without end; the same holds for the two members
     * below.
     */
    fun getTitleRes(icon: GoalIcon): Int = app.icons2.getTitleRes(icon = icon)

    fun getLabelRes(icon: GoalIcon): Int = app.icons2.getLabelRes(icon = icon)

    fun getIconRes(icon: GoalIcon): Int = app.icons2.getIconRes(icon = icon)
}
