package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * 临时限额调整计划
 *
 * @param tempLimit 临时限额金额
 * @param endDate 限额调整结束日期
 */
@Serializable
internal data class TempLimitSchedule(
    private val tempLimit: Money,
    @Contextual
    private val endDate: LocalDate,
)
