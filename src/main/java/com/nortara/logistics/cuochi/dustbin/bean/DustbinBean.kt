/*
 * One note thrown into the dustbin, stored as JSON by DustbinRepository.
 */
package com.nortara.logistics.cuochi.dustbin.bean

data class DustbinBean(var id: Int = 0, var content: String = "")
