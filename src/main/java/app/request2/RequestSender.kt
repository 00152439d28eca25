/*
 * Posts a savings goal under its id, after mapping the icon and converting the amount if one is
 * given.
 */
package app.request2

import app.account6.GoalIcon
import app.api2.RequestFlows
import conversion.DateConverter
import app.finance.CurrencyAmount
import app.mapping14.GoalIconMapper
import app.model10.SavingsGoal
import kotlinx.coroutines.flow.Flow

class RequestSender(private val transport : RequestFlows = RequestFlows())
{
    fun send(goalId : String, icon : GoalIcon, title : String, amount : CurrencyAmount?): Flow<*>  {
        val goalIcon    = GoalIconMapper.toGoalIcon(icon)
        // A null amount stays null, and the goal is posted without one.
        val convertedAmount    =  if (amount!= null) DateConverter.convert(amount) else null
        return transport.post(goalId, SavingsGoal(goalIcon , title , convertedAmount ))
    }
}
