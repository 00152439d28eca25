package app.mapping13

import app.challenge.Direction
import app.model10.DirectionDto

/**
 * One-to-one with no else, so a new Direction forces a change here.
 */
fun mapDirection(direction: Direction): DirectionDto {
  return when (direction) {
    Direction.IN -> DirectionDto.IN
    Direction.OUT -> DirectionDto.OUT
    Direction.ALL -> DirectionDto.ALL
  }
}

/** The direction mapper above under the name its callers use. */
object DirectionMapper {
    fun mapDirection(direction: Direction): DirectionDto = app.mapping13.mapDirection(direction)
}
