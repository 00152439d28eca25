package app.model10

/** An action of an [ActionList], as mapping9.ConsentMapper.toDomainItem takes each one. */
typealias ActionTypes = ConsentRequest
