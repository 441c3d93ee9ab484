/*
 * Selectable category entry whose check flag defaults to false and type to 0.
 */
package com.valmeren.errand.bean

data class PetCategoryBean(var name: String, var check: Boolean = false, var type: Int = 0)
