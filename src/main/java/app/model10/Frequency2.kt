package app.model10

/** The frequency of a [FundOrder], as mapper2.FrequencyMapper.mapFrequency takes it. */
typealias Frequency2 = StringValue5
