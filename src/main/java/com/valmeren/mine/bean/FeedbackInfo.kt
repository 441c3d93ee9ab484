package com.valmeren.mine.bean

/**
 * 意见反馈记录分页
 * @param records 当前页的反馈
 */
class FeedbackInfo {
    var records: ArrayList<DataBean>? = null

    /**
     * 一条反馈
     * @param state 0 待回复，其余已回复
     * @param problemImages 图片地址，逗号分隔
     */
    class DataBean {
        var problemId: String? = null
        var problemName: String? = null
        var problemContent: String? = null
        var problemImages: String? = null
        var reply: String? = null
        var state: Int? = null
        var createTime: String? = null
        var updateTime: String? = null
    }
}
