package sources

/**
 * The source an [messages.ErrorMessages] is built over; the component resolver hands in its
 * context provider as one.
 */
interface DataSource
