package app.navigation13

import app.account6.Account
import app.account6.AccountType
import app.feed.FeedItem
import app.icons2.CategoryResourceMapper

object AccountListMapper {

    fun buildAccountItems(accountList: List<Account>): List<FeedItem> {
        val result = mutableListOf<FeedItem>()

        val headers = mutableListOf<String>()
        for (item in accountList) {
            // A header is emitted only the first time its group name appears. Later accounts of
            // that group are not moved back under it, so input should arrive already grouped.
            // The overview's group name, which AccountMapper.toOverview keeps in currency.
            item.currency?.let {
                if (!headers.contains(it)) {
                    // Every header except one at the very start of the list gets a Placeholder2 in
                    // front of it.
                    if (result.isNotEmpty()) {
                        result.add(FeedItem.Placeholder2)
                    }
                    result.add(FeedItem.HeaderItem(it))
                    headers.add(it)
                }
            }

            // Investment accounts become PlainItem and never get a category label.
            if (item.accountType == AccountType.INVESTMENT_ACCOUNT) {
                result.add(FeedItem.PlainItem(item))
                continue
            }

            // labelRes is null when the account has no category.
            result.add(FeedItem.ContentItem(item, item.category?.let { CategoryResourceMapper.getLabelRes(it) }))
        }
        return result
    }
}
