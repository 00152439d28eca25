package app.addressmode

/** [app.address.AddressMode] under the name the address mapper imports. */
typealias AddressMode = app.address.AddressMode
