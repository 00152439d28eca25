package app.model10

/** An authorisation's region type, as RegionMapper.toRegion reads it from [Authorization.type]. */
typealias StringValue15 = StringValue3
