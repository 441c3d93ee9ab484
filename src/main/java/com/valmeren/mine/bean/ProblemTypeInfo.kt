package com.valmeren.mine.bean

/**
 * 反馈问题类型
 * @param name 提交时的类型值，label 显示名称
 * @param image 未选中图标，switchImage 选中图标
 */
class ProblemTypeInfo {
    var name: String? = null
    var label: String? = null
    var image: String? = null
    var switchImage: String? = null
    var selected: Boolean = false
    val isSelected get() = selected
}
