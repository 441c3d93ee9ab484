/*
 * Holds one order record and turns its numeric state and type codes into what the order screens
 * show. Every field comes in through the constructor, and each derived value is recomputed from
 * those fields on every read, so none of them is cached. The state code drives the status label,
 * the text colour and the progress step. The type code drives the address texts, the tag icon, the
 * adapter item type, the type label and the help-order flag. The pickUpInfo JSON text is parsed
 * with Gson each time its list is read, and type 0 addresses go through that parse.
 */
package com.valmeren.mine.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmeren.base.R
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Only orderNo, pickUpInfo, state and type are non-null, so the getters branch on state and type
 * without null checks. The class implements Serializable so that a whole order, including its two
 * nested DTO fields, can be serialized.
 */
data class OrderBean(
    val amount: Int?,//订单金额
    val area: String?,// 详细地址 街道
    val code: String?,
    val consignee: String?,// 收货人姓名
    val consigneePhone: String?,// 收货人手机号
    val couponsDeduction: Double?,// 优惠券金额
    val couponsNum: Int?,// 优惠券编号
    val createTime: String?,// 订单创建时间
    val expireTime: Long?,//结束日期
    val claimGoodsTime: String?,// 领取取货码时间
    val takeOrderTime: String?,// 接单时间
    val deliveryTime: String?,// 发货时间
    val detailAddress: String?,// 详细地址 门牌号
    val earning: Double?,
    val finishTime: String?,// 完成时间
    val houseNumber: String?,
    val id: String?,
    val images: String?,// 图片
    val nickname: String?,
    val orderFee: Double?,
    val orderNo: String,// 订单编号
    val payChannel: String?,// 支付方式
    val payFee: Double?,// 实际支付费用
    val payTime: String?,// 支付时间
    val portrait: String?,// 用户头像
    val phone: String?,// 订单电话
    val deliverer: String?,// 配送员 id
    val delivererPortrait: String?,// 配送员头像
    val delivererName: String?,// 配送员姓名
    val delivererPhone: String?,// 配送员电话
    val pickUpInfo: String,// 取货地址 json 集合
    val remark: String?,
    val state: Int,// 订单状态  0：待付款，1：待接单，2：已接单，3：已取货，4：已完成 5：已取消 6：退款中   7：退款失败
    val type: Int,//类型  0 取快递 2 帮我取 3 帮我送 4 帮我买 5 宠物服务  6 物业缴费 7 衣物干洗 8 家电维修 9 家政保洁 10 搬家拉货 11 开锁服务 12 居家照护
    val userId: String?,// 下单用户
    val village: String?,// 地址
    val weight: Int?,// 物品重量
    val newWeight: String?,// 新重量
    val buyType: Int?,// 是否就近购买 0 是
    val estimatedCost: Double?,// 预估费用
    val itemTypes: String?,
    val payItem: String?,
    val petServiceType: String?,// 宠物的服务类型
    val petType: String?,// 宠物种类
    val petNum: Int?,// 宠物数量
    val petFeedFee: Double?,
    val petWalkFee: Double?,
    val serviceImages: String?,// 服务照片
    val shopAddress: String?,// 商店地址
    val shopImage: String?,// 商店头像
    val shopName: String?,// 商店名称
    val shopType: String?,// 商店类型
    val tip: Double?,// 小费
    val basicServiceCharge: Double?,// 基础服务费
    val defaultService: DefaultServiceDTO?,// 代付款信息
    val defaultState: Int?,// 是否已经填写代付信息
    val defaultFee: Double?,
    val defaultNum: Int?,// 代付款支付笔数
    val superheavy: SuperHeavyDTo?,// 超重信息
    val weightDefaultState: Int?,// 是否超过了规定重量
    val weightDefaultFee: Double?,// 超规定重量时每斤的费用
    val actualWeight: String?,// 实际称重重量
    val userSystemId: String?,// 用户的系统 id
    val deliverySystemId: String?//配送员的系统 id
) : Serializable, MultiItemEntity {
    // This class and SuperHeavyDTo are stored as fields of the order, so they must also be
    // Serializable or serializing the order would fail.
    data class DefaultServiceDTO(
        val amount: Double?,
        val orderNum: Int?,
        val payChannel: String?,
        val payTime: String?
    ) : Serializable

    data class SuperHeavyDTo(
        val actualWeight: String?,
        val amount: Double?,
        val defaultId: String?,
        val feedbackTime: String?,
        val payChannel: String?,
        val payTime: String?,
        val userProcessTime: String?,
        val weight: String?,
        val state: Int?
    ) : Serializable

    // Only the pickUpInfoList getter produces this type, and it is never stored in a field, so it
    // does not implement Serializable.
    data class PickUpInfoDTO(
        val pickUpLogo: String,
        val pickUpCodes: MutableList<String>,
        val pickUpAddress: String
    )

    // An unknown state code returns an empty string rather than throwing. isTitle only affects
    // states 2 and 3.
    fun getStatusString(isTitle : Boolean = false): String {
        return when (state) {
            0 -> {
                "待付款"
            }
            1 -> {
                "待接单"
            }
            2 -> {
                // With isTitle true, states 2 and 3 share one title label; for example, state 3
                // gives the same title as state 2 but its own list label.
                if (isTitle) "服务中" else "已接单"
            }
            3 -> {
                if (isTitle) "服务中" else "已取货"
            }
            4 -> {
                "已完成"
            }
            5 -> {
                "已取消"
            }
            6 -> {
                "退款中"
            }
            7 -> {
                "退款失败"
            }
            else -> {
                ""
            }
        }
    }

    // For type 0 this parses pickUpInfo and reads the first entry, so pickUpInfo must hold a JSON
    // array with at least one element. Other types build the text from the stored fields.
    val fetchAddress: String get() {
        return when (type) {
            0 -> {// 取快递
                pickUpInfoList[0].pickUpAddress
            }
            2 -> {// 帮我取
                "${shopName}(${shopAddress})"
            }
            3 -> {// 帮我送
                "${village}(${area}${detailAddress})"
            }
            4 -> {// 帮我买
                // Only a buyType of exactly 0 selects the nearby-purchase text. A null buyType or
                // any other value falls back to the shop name and address.
                if (buyType != null && buyType == 0) {
                    "就近购买"
                } else {
                    "${shopName}(${shopAddress})"
                }
            }
            else -> {
                "${village}(${area}${detailAddress})"
            }
        }
    }

    // This mirrors fetchAddress. For types 0, 2 and 4 the user's address is the destination, while
    // type 3 swaps the roles so the shop is the destination. Every other type returns an empty
    // string.
    val sendAddress: String get() {
        return when (type) {
            0, 2, 4 -> {// 取快递 帮我取 帮我买
                "${village}(${area}${detailAddress})"
            }
            3 -> {// 帮我送
                "${shopName}(${shopAddress})"
            }
            else -> {
                ""
            }
        }
    }

    val statusColor: Int get() {
        // Only a completed order (state 4) uses the grey text_99 colour from the base module.
        // Every other state, including cancelled and refund states, uses main_red.
        return if (state == 4) {
            R.color.text_99
        } else {
            R.color.main_red
        }
    }

    val tagRes: Int get() {
        // The icons come from this module's R, while statusColor uses the base module's R. Any
        // type other than 0, 2, 3 or 4 gets the help tag.
        return when (type) {
            0 -> {
                com.valmeren.mine.R.mipmap.ic_order_type_tag_express
            }
            2 -> {
                com.valmeren.mine.R.mipmap.ic_order_type_tag_fetch
            }
            3 -> {
                com.valmeren.mine.R.mipmap.ic_order_type_tag_send
            }
            4 -> {
                com.valmeren.mine.R.mipmap.ic_order_type_tag_buy
            }
            else -> {
                com.valmeren.mine.R.mipmap.ic_order_type_tag_help
            }
        }
    }

    // The list is parsed again with a new Gson instance on every read, so callers that use it more
    // than once should keep the result.
    val pickUpInfoList: MutableList<PickUpInfoDTO> get() {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds PickUpInfoDTO objects and not maps.
        val listType: Type = object : TypeToken<MutableList<PickUpInfoDTO>>() {}.type
        return Gson().fromJson(pickUpInfo, listType)
    }

    // This value picks the adapter layout. For example, type 3 matches no listed branch and falls
    // to else, giving 1, the same layout as type 0.
    override val itemType: Int get() {
        return when (type) {
            0 -> {// 取快递
                1
            }
            4 -> {// 帮我买
                2
            }
            5,// 宠物服务
            6,// 物业缴费
            7,// 衣物干洗
            8,// 家电维修
            9,// 家政保洁
            10,// 搬家拉货
            11,// 开锁服务
            12,// 居家照护
            -> {
                3
            }
            else -> {
                1
            }
        }
    }

    // The result is a step index for completed stages. Unpaid, waiting, cancelled and refund
    // states all map to 0, the same as an order not yet accepted.
    val orderStatusProgress: Int get() {
        return when (state) {
            2 -> {
                1
            }
            3 -> {
                2
            }
            4 -> {
                3
            }
            else -> {
                0
            }
        }
    }

    // Code 1 is not listed, so it returns an empty string like any unknown code.
    val typeString: String get() {
        return when (type) {
            0 -> {
                "取快递"
            }
            2 -> {
                "帮我取"
            }
            3 -> {
                "帮我送"
            }
            4 -> {
                "帮我买"
            }
            5 -> {
                "宠物服务"
            }
            6 -> {
                "物业缴费"
            }
            7 -> {
                "衣物干洗"
            }
            8 -> {
                "家电维修"
            }
            9 -> {
                "家政保洁"
            }
            10 -> {
                "搬家拉货"
            }
            11 -> {
                "开锁服务"
            }
            12 -> {
                "居家照护"
            }
            else -> {
                ""
            }
        }
    }

    // This is true for every code other than 0, 2, 3 and 4, so an unknown code such as 1 also
    // counts as a help order.
    val isHelpOrder: Boolean
        get() = when (type) {
            0,  // 取快递
            2,  // 帮我取
            3,  // 帮我送
            4 ->// 帮我买
                false
            else -> {
                true
            }
        }
}
