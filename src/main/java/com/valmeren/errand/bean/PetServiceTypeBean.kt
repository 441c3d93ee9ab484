/*
 * Selectable service entry with a name, an Int img and a check flag starting false.
 */
package com.valmeren.errand.bean

data class PetServiceTypeBean(var name: String, val img: Int, var check: Boolean = false)
