package app.api2

/** Reads the [RedirectConfig][app.model10.RedirectConfig] body of [ResourceApi.putCard]. */
typealias AccountResponseDecoder = ResponseDecoderB

/** Reads the [RedirectConfig][app.model10.RedirectConfig] body of [ResourceApi.getCard]. */
typealias CardResponseDecoder = ResponseDecoderC

/** Reads the body of [ResourceApi.getBalance]. */
internal typealias BalanceResponseDecoder = BodyJsonDecoderN

/** Reads the body of [ResourceApi.getContacts]. */
internal typealias ContactsResponseDecoder = BodyJsonDecoderQ

/** Reads the body of [ResourceApi.getUser]. */
internal typealias UserResponseDecoder = BodyJsonDecoderT

/** The payment request of each successful [ResourceApi.getAccount] response. */
internal typealias GetAccountFlow = MappedResultFlow

/** The redirect of each successful [ResourceApi.putCard] response. */
typealias PutCardFlow = ApiResultFlowC

/** The redirect of each successful [ResourceApi.getCard] response. */
typealias GetCardFlow = ApiResultFlowC

/** The consent request of each successful [ResourceApi.getBalance] response. */
typealias GetBalanceFlow = MappedBodyFlowL

/** The consent of each successful [ResourceApi.getContacts] response. */
typealias GetContactsFlow = MappedBodyFlowO

/** The consent list of each successful [ResourceApi.getUser] response. */
typealias GetUserFlow = MappedBodyFlowR
