/*
 * Models one header parameter: either a bare name, or a name with a value.
 */
package app.header

sealed class HeaderParam {
    data class FlagParam(val name: String) : HeaderParam()
    data class ValueParam(val name: String, val value: String) : HeaderParam()
}
