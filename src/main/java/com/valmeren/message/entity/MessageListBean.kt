/*
 * List entry wrapping an optional MessageBean, reporting the mutable type field as its multi-item
 * type.
 */
package com.valmeren.message.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.belletor.kulaims.database.MessageBean

class MessageListBean() : MultiItemEntity {
    var type: Int = 0


    var data: MessageBean? = null

    override val itemType get() = type


}
