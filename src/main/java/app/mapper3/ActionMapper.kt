package app.mapper3

import app.consent.Screen
import app.endpoint.ErrorFormatter
import app.model10.Keyword2
import app.model10.TaskState

internal object ActionMapper {
    /**
     * The screen of an open task, chosen by its [TaskState.nextTask].
     *
     * Which [Keyword2] opens which [Screen] can't be told from this tree: the variants' values are
     * hidden and [TaskState.taskSpecificDetails] carries no fields to build a screen from. So every
     * task fails as an unknown one does, the way [ResultMapper] fails on an unknown status.
     */
    fun toDomain(dto: TaskState): Screen =
        throw IllegalArgumentException(ErrorFormatter.unexpectedValue(Keyword2::class, dto.nextTask.value))
}
