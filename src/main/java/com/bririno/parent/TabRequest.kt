package com.bririno.parent

/**
 * A request to open a bottom-bar destination on one of its inner tabs, e.g. home's quick actions
 * opening the live tab on its camera page.
 *
 * @param destination the tab destination's id (R.id.liveTabFragment, …).
 * @param innerTab index of the inner tab to select.
 * @param live set when the page should also start its live view on arrival; that page consumes
 *   the request once it has started. Without it, the tab shell consumes the request.
 */
data class TabRequest(
    val destination: Int,
    val innerTab: Int = 0,
    val live: Boolean? = null,
)
