/*
 * Renders an account screen. showAccountScreen reads items and the account type from a
 * DialogViewModel, keeps only the ItemPair entries, and passes them along with two view-model
 * callbacks to showAccountScaffold. The scaffold sets its top-bar title from the account type,
 * then shows the pairs in a centered column with a footer text below them.
 */
package app.ui.accounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.account6.AccountType
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.items.ItemPair
import app.ui.items.ItemPairList
import app.ui.theme.AppDimensions
import app.viewmodel7.DialogViewModel

@Composable
fun showAccountScreen(viewModel: DialogViewModel,modifier: Modifier=Modifier){
   // filterIsInstance drops every item that is not an ItemPair, so other item kinds never reach
   // the list. If the result is empty, the title and footer still render.
   val list=viewModel.items.filterIsInstance<ItemPair>()
   val accountType= viewModel.state.accountType

    showAccountScaffold(list,accountType,viewModel::openDetail,viewModel::retry,modifier)
}

@Composable
fun showAccountScaffold(items:List<ItemPair>,accountType: AccountType?,onClose:()->Unit,onRetry:()->Unit,modifier: Modifier=Modifier){
    AppScaffold(modifier=modifier, topBar={
        AppBars.showTopAppBar(navigationIcon= NavigationIcon.CloseIcon(onClose), title=when(accountType){
            // Only CURRENT_ACCOUNT and SAVINGS_ACCOUNT get resource titles. A null type or any
            // other value takes the else branch and uses StringLookup instead.
            AccountType.CURRENT_ACCOUNT->stringResource(StringIds.currentAccountTitle)
            AccountType.SAVINGS_ACCOUNT->stringResource(StringIds.savingsAccountTitle)
            else->StringLookup.lookup(50862)
        })

    },){
        // padding(it) applies the scaffold's inner padding, so the content starts below the top
        // bar.
        LayoutComponents.ResponsiveContainer(modifier=Modifier.fillMaxSize().padding(it),) {
            Column(modifier= Modifier.padding(top = AppDimensions.contentPadding)
                , verticalArrangement =Arrangement.Top , horizontalAlignment = Alignment.CenterHorizontally
            ) {

                ItemPairList(items)
                SpacerSizes.spacer6()
                Text(text=stringResource(StringIds.accountFooterText),
                    modifier=Modifier.padding(horizontal = AppDimensions.contentPadding), textAlign = TextAlign.Center)
            }
        }

    }
}
