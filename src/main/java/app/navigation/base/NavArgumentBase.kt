package app.navigation.base

/**
 * Marker for the argument objects of a [NavRoute]. Implementations are `@Serializable`;
 * [NavRoute.routeWithArgs] encodes them as JSON into the route.
 */
interface NavArgumentBase
