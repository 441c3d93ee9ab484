/*
 * Models a three-level region tree in which each node holds its parent id, its own value and a
 * display label, with each level nested as its own class.
 */
package com.valmeren.errand.bean

data class CityBean(
    /*访问父级Id*/
    val parentId: Int?,
    /*节点的LevelID*/
    val value: Int?,
    /*显示的内容*/
    val label: String,
    /*当前节点下的其他节点*/
    val children: List<Children>
){
    data class Children(
        val parentId: Int?,
        val value: Int?,
        val label: String,
        val children: List<Grandchild>
    ){
        /**
         * Leaf level, where children is untyped and nullable.
         */
        data class Grandchild(
            val parentId: Int?,
            val value: Int?,
            val label: String,
            val children:Any?
        ){
            /**
             * The printed text uses the Children prefix, not Grandchild.
             */
            override fun toString(): String {
                return "Children(parentId=$parentId, value=$value, label=$label, children=$children)"
            }
        }
    }
}
