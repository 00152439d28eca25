package shape

/** What an image of a list draws: the same bundle as [Caption], under the name its callers use. */
typealias ImageSpec = Caption
