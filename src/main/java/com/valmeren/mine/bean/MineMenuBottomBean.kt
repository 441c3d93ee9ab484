/*
 * Describes one menu entry whose title, count, icon value and route are mutable vars.
 */
package com.valmeren.mine.bean

data class MineMenuBottomBean(
    var title: String, var count: Int, var resTop: Int, var route: String
)
