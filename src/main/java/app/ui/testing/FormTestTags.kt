package app.ui.testing

import app.screens2.RouteRegistrar

/** The test tags of the account form screen that app.screens2's profile route shows. */
enum class FormTestTags {
    SCREEN;

    /** The tag: the full route of the form's destination, [RouteRegistrar.Route.Destinations.AccountRoute]. */
    fun tag(): String = RouteRegistrar.Route.Destinations.AccountRoute.fullRoute
}
