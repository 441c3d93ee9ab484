/*
 * Models a three-level region tree in which each node carries a parent id, a value and a label.
 */
package com.valmeren.base.bean

data class CityBean(
    val parentId: Int?,
    val value: Int?,
    val label: String,
    val children: List<Children>
) {
    /**
     * The middle level's children list is non-null, so a node with no children needs an empty
     * list.
     */
    data class Children(
        val parentId: Int?,
        val value: Int?,
        val label: String,
        val children: List<GrandChild>
    ) {
        data class GrandChild(
            val parentId: Int?,
            val value: Int?,
            val label: String,
            val children: Any?
        ) {
            // Reported under the same name as the enclosing level
            override fun toString(): String =
                "Children(parentId=$parentId, value=$value, label=$label, children=$children)"
        }
    }
}
