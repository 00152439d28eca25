package app.api

import app.api2.RequestFlows6

/** The signing-status requests, under the name the signing screens' sources hold them. */
typealias RequestFlows = RequestFlows6
