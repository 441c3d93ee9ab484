/*
 * Holds order counts in three states as mutable ints: unpaid, paid and in service.
 */
package com.valmeren.mine.bean

data class OrderNumBean(
    var unpaid: Int,
    var havePaid: Int,
    var inService: Int
)
