/*
 * Records the next task, its product group and optional progress and task-specific details as a
 * serializable value object. Equality, hashing and text output are built over all four properties,
 * so that two states compare by content.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class TaskState(
    @Contextual
    val nextTask: Keyword2,
    @Contextual
    val productGroup: Label11,
    val progress: Progress? = null,
    val taskSpecificDetails: TaskDetails? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TaskState) {
            return false
        }
        if (nextTask != other.nextTask) {
            return false
        }
        if (productGroup != other.productGroup) {
            return false
        }
        if (progress != other.progress) {
            return false
        }
        if (taskSpecificDetails != other.taskSpecificDetails) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = nextTask.hashCode()
        result = 31 * result + productGroup.hashCode()
        // A missing progress or details value adds 0, so two states with both values null hash
        // alike.
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (taskSpecificDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String{
        // Interleaves StringLookup fragments with the four properties, printing "null" for absent
        // optional values.
        return StringLookup.get(35819) + nextTask + StringLookup.get(35820) + productGroup + StringLookup.get(35821) + progress + StringLookup.get(35822) + taskSpecificDetails + StringLookup.get(35823)
    }
}
