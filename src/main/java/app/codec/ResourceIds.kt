package app.codec

/** The consent mappers, as the stream repository names them: [DtoMappers]. */
typealias ResourceIds = DtoMappers
