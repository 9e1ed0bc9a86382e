/*
 * One agreement from the type 1 server: protocolType 1 is the privacy policy, 2 the user agreement.
 */
package com.nortara.logistics.cuochi.bean

data class AgreementResponse(var protocolType: Int = 0, var protocolUrl: String? = null)

/** The type 1 server's envelope: code 200 with data on success. */
data class ApiResult<T>(var code: Int = 0, var msg: String? = null, var data: T? = null)
