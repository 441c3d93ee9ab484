/*
 * Holds one page of records with its paging totals and position.
 */
package com.valmeren.base.net

data class PageListBean<T>(
    var total:Int,
    var size:Int,
    var current:String,
    var pages:String,
    var records:List<T>
)
