/*
 * One reminder choice: type is the option (1 none, 2 on time, 3..8 fixed lead times, 9 custom),
 * data its lead time, and customType the unit of a custom lead time (1 minutes, 2 hours, 3 days).
 */
package com.nortara.logistics.cuochi.commemoration.bean

import java.io.Serializable

data class RemindSettingBean(var type: Int, var data: Int, var customType: Int = 0) : Serializable
