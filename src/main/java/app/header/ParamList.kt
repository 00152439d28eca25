/*
 * Keeps parsed parameters in order and answers lookups by exact, case-sensitive name.
 */
package app.header

data class ParamList(
    private val params: List<HeaderParam>,
) {
    /**
     * Flags and valued parameters both count as present.
     */
    operator fun contains(s: String): Boolean = params.any {
        when (it) {
            is HeaderParam.FlagParam -> s == it.name
            is HeaderParam.ValueParam -> s == it.name
        }
    }
    
    /**
     * Returns the value of the first valued parameter with that name; flags are ignored, and an
     * absent name gives null.
     */
    fun findValue(s: String): String? {
        return params
            .filterIsInstance<HeaderParam.ValueParam>()
            .filter { it.name == s }
            .map { it.value }
            .firstOrNull()
    }
    
}
