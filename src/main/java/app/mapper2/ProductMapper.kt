/*
 * Maps sell-order requests and fund orders from the API into domain snapshots and order details,
 * and converts the domain Frequency and Side back into API values. Every condition group, whether
 * in costs, confirmation or order details, goes through ConditionMapper.mapConditionGroup. Order
 * frequency goes through FrequencyMapper.
 */
package app.mapper2

import app.domain.Frequency
import app.domain.OrderDetails
import app.domain.Side
import app.domain.Snapshot
import app.finance.Adjustment
import app.model10.Choice2
import app.model10.FundOrder
import app.model10.SellOrderRequest
import app.model10.StringValue5
import app.strings.StringLookup
import converters.toCurrencyAmount
import converters.toDoubleValue

internal object ProductMapper {

  fun mapPricing(
    request: SellOrderRequest
  ): Adjustment? {
    val fee = request.grossAmount?.toCurrencyAmount()
    val rate = request.quantity?.toDoubleValue()

    // grossAmount and quantity decide the Adjustment variant. With only grossAmount the result is
    // AmountOnly, with only quantity it is RateOnly, with both it is AmountWithFee, and with
    // neither it is null.
    return when {
      // BOTH null
      fee == null && rate == null -> null

      // FEE ONLY
      rate == null && fee != null ->
        Adjustment.AmountOnly(fee)

      // RATE ONLY
      fee == null && rate != null ->
        Adjustment.RateOnly(rate)

      // BOTH present
      fee != null && rate != null ->
        Adjustment.AmountWithFee(fee, rate)

      // Shouldn't happen logically
      else -> null
    }
  }


  fun mapSummary(request: SellOrderRequest): Snapshot {
    // Absent costs or confirmation lists stay null rather than becoming empty lists.
    val costGroups = request.costs?.map { group ->
      ConditionMapper.mapConditionGroup(group)
    }
    val confirmationGroups = request.confirmation?.map { group ->
      ConditionMapper.mapConditionGroup(group)
    }

    val offDeclaration = mapPricing(request)
    return Snapshot(costGroups, confirmationGroups, offDeclaration, request.sellAll)
  }


  fun toRecurrence(
    frequency: Frequency
  ): StringValue5 {
    // Only ONETIME and MONTHLY have API values, so any other Frequency, such as the UNKNOWN that
    // FrequencyMapper can produce, throws IllegalArgumentException.
    return when (frequency) {
      Frequency.ONETIME -> StringValue5.NoneValue
      Frequency.MONTHLY -> StringValue5.DefaultValue
      else -> throw IllegalArgumentException(StringLookup.lookup(29694))
    }
  }

  fun toSide(
    side: Side
  ): Choice2 {
    return when (side) {
      Side.BUY -> Choice2.NoneOption
      Side.SELL -> Choice2.OtherOption
    }
  }

  /**
   * amount, quantity and orderDetails stay null when absent, while frequency is always mapped and
   * a custom value is logged through FrequencyMapper.
   */
  fun mapProduct(
    order: FundOrder
  ): OrderDetails = OrderDetails(
    orderType = order.amount?.toCurrencyAmount(),
    extended = order.cancelAllowed,
    quantity = order.dayOfMonth,
    duration = FrequencyMapper.mapFrequency(order.frequency),
    symbol = order.fundId,
    exchange = order.fundName,
    clientRef = order.note,
    expiry = order.orderDate,
    legs = order.orderDetails?.map { OrderDetails ->
      ConditionMapper.mapConditionGroup(OrderDetails)
    },
    accountId = order.orderId,
    routing = order.orderState,
    market = order.orderType,
    limitPrice = order.quantity?.toDoubleValue()
  )
}
