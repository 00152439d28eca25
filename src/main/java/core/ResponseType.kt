package core

/** The family of an HTTP status, under the name [app.api2.RemoteClient] imports it. */
typealias ResponseType = api.client.core.ResponseCategory
