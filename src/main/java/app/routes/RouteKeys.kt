package app.routes

/** [routes.RouteKeys] under the package name some graphs import it from. */
typealias RouteKeys = routes.RouteKeys
