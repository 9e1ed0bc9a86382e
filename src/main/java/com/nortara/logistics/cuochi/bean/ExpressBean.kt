/*
 * The parcel lookup server's answer: status 0 with a result when the number is known.
 */
package com.nortara.logistics.cuochi.bean

data class ExpressBean(var status: Int = 0, var msg: String? = null, var result: Result? = null)

/** One parcel: courier, number, delivery status (1 in transit, 2 delivering, 3 signed, 4 failed) and its trace. */
data class Result(
    var number: String = "",
    var type: String? = null,
    var typename: String? = null,
    var logo: String? = null,
    var deliverystatus: Int = 0,
    var issign: Int = 0,
    var list: MutableList<TraceItem>? = null
)

/** One step of a parcel's trace. */
data class TraceItem(var time: String? = null, var status: String? = null)

/** What the home and detail screens show: the last answer, or an error. */
data class UIState(val data: ExpressBean? = null, val onError: Boolean = false)
