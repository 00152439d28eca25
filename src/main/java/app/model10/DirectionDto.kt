package app.model10

/**
 * Direction of the transactions searched for: money in or money out.
 */
enum class DirectionDto {
    IN,
    OUT
}
