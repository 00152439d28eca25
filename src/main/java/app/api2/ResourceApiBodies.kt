package app.api2

import app.model10.FisDetailsWrapper
import app.model10.ListResponse
import app.model10.ResponseFlag

/** The body of [ResourceApiClient.getDetailsModel]: the details the limit data source reads. */
typealias DetailsModel = FisDetailsWrapper

/** The body of [ResourceApiClient.getDetailsProvider]: the flag the enabled data source reads. */
typealias DetailsProvider = ResponseFlag

/** The body of [ResourceApiClient.getSummary]: the item list the card data source reads. */
typealias Summary = ListResponse
