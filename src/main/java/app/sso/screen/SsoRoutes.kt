package app.sso.screen

import app.navigation22.AppNavGraph

/** The route object itself, as the SSO host reaches its graph's routes. */
internal val AppNavGraph.NavRoute.instance: AppNavGraph.NavRoute get() = this
