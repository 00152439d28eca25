/*
 * Converts the app's product models into Account objects, with one entry point per source:
 * EntityModel, ProductItem, ProductInfo and AccountList4. For EntityModel, the mapper first works
 * out a goal category. A savings goal gets BalanceModel's default, and otherwise the product group
 * decides through a fixed set of cases. That category reaches GoalIconMapper only when the entity
 * has an icon. The result is stored on the Account and also passed into the savings goal's balance
 * model conversion. The object holds no state, so its methods can be called in any order.
 */
package app.mapping14

import app.account6.Account
import app.account6.BalanceModel
import app.account6.GoalIcon
import converters.toCurrencyAmount
import app.conversion.toItem
import app.model10.AccountList4
import app.model10.EntityModel
import app.model10.Label11
import app.model10.ProductInfo
import app.model10.ProductItem
import app.strings.bk_2

object AccountMapper {
    // A savings goal uses the default goal category; other accounts derive it from their product category.
    private fun resolveCategory(entity: EntityModel): GoalIcon? {
        val category: GoalIcon?
        if( entity.savingsGoal != null )
            category = BalanceModel.defaultCategory()
        else {
            val productCategory = entity.productGroup
            category = if(productCategory != null) resolveCategoryFromType( productCategory ) else null
        }
        return category
    }

    /**
     * ValueF gives the savings account default, while ValueA, ValueC, ValueD, ValueE and any
     * CustomValue give null. Any other Label11 value throws NoWhenBranchMatchedException, so
     * adding a new value requires a new branch here.
     */
    private fun resolveCategoryFromType(productCategory: Label11): GoalIcon? {
        val category: GoalIcon?
        if( productCategory == Label11.ValueF )
            category = GoalIcon.SAVINGS_ACCOUNT_DEFAULT
        else if( productCategory == Label11.ValueA || productCategory == Label11.ValueC || productCategory == Label11.ValueD || productCategory == Label11.ValueE
                || productCategory is Label11.CustomValue
            )
            category = null
        else throw NoWhenBranchMatchedException()
        return category
    }

    fun toAccount(entity: EntityModel): Account {
        val linkType = entity.icon
        // With no icon the category stays null even when a savings goal exists, so the balance
        // model below is then built with a null category.
        val category: GoalIcon? = if( linkType != null ) GoalIconMapper.toCategory(
                linkType,
                resolveCategory(entity)
            ) else null
        return Account(
			productId = entity.productId,
			name = entity.name ?: bk_2.a(35830),
			accountNumber = entity.reference,
			accountKind = entity.productGroup?.toAccountKind(),
			accountStatus = entity.productState?.toAccountStatus(),
			// EntityModel carries no joint flag, label or active flag, so those take Account's
			// defaults: no joint flag, the name as label and not a goal.
			isJoint = null,
			currency = entity.groupName,
			balance = entity.balance?.toCurrencyAmount(),
			isOverdraftAllowed = entity.hidden,
			customerSegment = entity.market?.toPartyType(),
			accountInfos = entity.portfolioInformation?.map { it.toAccountInfo() } ?: emptyList(),
			permissions = entity.permissions?.map { ActionMapper.toAction(it) } ?: emptyList(),
			items = entity.accountInformation?.map { it.toItem() } ?: emptyList(),
			label = entity.name ?: bk_2.a(35830),
			balanceModel = entity.savingsGoal?.toBalanceModel( category ),
			isGoal = false,
			freeWithdrawalLimit = entity.freeWithdrawalLimit,
            category = category
        )
    }

	/**
	 * Balance is always null here, and productGroup and permissions are read without null checks.
	 * Every Account field not passed falls back to its default.
	 */
	fun toOverview(item: ProductItem): Account =
		Account(
			productId = item.productId,
			name = item.name ?: bk_2.a(35832),
			accountNumber = item.reference,
			currency = item.groupName,
			balance = null,
			accountKind = item.productGroup.toAccountKind(),
			isOverdraftAllowed = item.hidden,
			permissions = item.permissions.map { ActionMapper.toAction(it) }
		)

	/**
	 * Permissions go through toTransactionAction rather than toAction. A missing ISA flag counts
	 * as false.
	 */
	fun toDetails(info: ProductInfo): Account =
		Account(
			productId = info.productId,
			name = info.name,
			balance = info.balance.toCurrencyAmount(),
			customerSegment = info.market.toPartyType(),
			permissions = info.permissions.map { ActionMapper.toTransactionAction(it) },
			accountKind = info.productGroup.toAccountKind(),
			accountNumber = info.reference,
			firstPossiblePaymentDate = info.firstPossiblePaymentDate,
			isIsaAccount = info.isaAccount ?: false,
			freeWithdrawalLimit = info.freeWithdrawalLimit
		)

	/**
	 * Keeps the order and count of accountList.accounts, and an empty list yields an empty list.
	 */
	fun toDetailsList( accountList: AccountList4 ): List<Account> =
		accountList.accounts.map { toDetails(it) }
}

/** [AccountMapper.toOverview] of this item, in the extension form TransactionGroupMappers calls. */
internal fun ProductItem.toOverview(): Account = AccountMapper.toOverview(this)
