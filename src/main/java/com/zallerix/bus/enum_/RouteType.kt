package com.zallerix.bus.enum_

/**
 * The saved routes (home, commute) and the search modes that pick or reselect them.
 */
enum class RouteType(val type: Int) {
    HOME(0),
    COMMUTE(1),
    RESELECT_HOME(2),
    RESELECT_COMMUTE(3)
}
