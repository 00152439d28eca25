/*
 * Predicates that test a login-state list against the companion's fixed subsets.
 */
package app.mode

 fun containsAllStates(list:List<LoginState>) : Boolean {
         return list.containsAll(LoginState.activeStates())
     }
 fun isLoggedInOnly(list: List<LoginState>) :Boolean {
        // Exact list equality, so [LOGIN, LOGIN] or [LOGIN, UNKNOWN] gives false.
        return list == LoginState.loggedInStates()
    }
fun isNone(list:List<LoginState>): Boolean {
        return list.isEmpty()
    }
