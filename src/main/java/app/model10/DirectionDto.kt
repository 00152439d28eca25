package app.model10

/**
 * Direction of the transactions searched for: money in, money out or both.
 */
enum class DirectionDto {
    IN,
    OUT,
    ALL
}
