package app.sort

import app.model14.Command

class PriorityResolver {
    /**
     * Lower rank wins; any new Command subtype must be ranked here to compile.
     */
    private fun rank(command: Command): Int = when (command) {
        is Command.Origin -> 0
        is Command.Idle -> 1
        is Command.Transfer -> 2

    }

    // Returns the first command with the lowest rank; throws on an empty list.
    fun lowest(list: List<Command>): Command = list.minBy { rank(it) }
}
