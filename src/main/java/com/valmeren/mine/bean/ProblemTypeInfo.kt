package com.valmeren.mine.bean

/**
 * 反馈问题类型
 * @param image 未选中图标，switchImage 选中图标
 */
class ProblemTypeInfo {
    var label: String? = null
    var image: String? = null
    var switchImage: String? = null
    var isSelected: Boolean = false
}
