/*
 * Describes the body carried in a chat message's content: sender and receiver ids, names and
 * avatars, a string payload with integer type and index. For list or session replies it also
 * carries a list of sessions with a total unread count, or a single session. SessionBean models
 * one conversation and nests LastMessageBean for its latest message. SessionMarkType lists the
 * string marks a session can carry in systemSessionMark, and their values do not always match the
 * constant names.
 */
package com.belletor.kulaims.bean

open class MsgContentBody {
    //时间戳
    var createTimeStamp: Long? = 0

    var fromHeadImg: String? = null

    var fromId: String? = null

    var fromNickname: String? = null

    var id: String? = null

    var sessionId: String? = null
    var sessionMessageId: String? = null

    var toHeadImage: String? = null

    var toId: String? = null

    var toSessionId: String? = null

    var toNickname: String? = null

    var toSex: Int? = 0

    /**
     * Kept as a raw string; nothing here parses its structure.
     */
    var payload: String? = null

    var type: Int? = 0

    var messageIndex: Int? = 0

    var sessionVOS: ArrayList<SessionBean>? = null

    /**
     * Defaults to null rather than 0, so a missing total stays distinguishable from zero.
     */
    var totalUnreadCount: Int? = null

    var session: SessionBean? = null

    /**
     * session 类型
     * SYSTEM 系统会话
     * EQUIPMENT 设备会话
     * ORDER 货物订单会话
     * POWER 运行报告会话
     * PIAN 优惠信息会话
     * URGENT 紧急公告会话
     */
    enum class SessionMarkType(val value: String) {
        SYSTEM("SYSTEM"), //系统会话
        EQUIPMENT("EQUIPMENT"), //设备会话
        ORDER("ORDER"), //货物订单会话
        /**
         * Names and values diverge from here: OFFICIAL is stored as "POWER", PREFERENTIAL as
         * "PIAN" and EMERGENT as "URGENT", so match on value, not name.
         */
        OFFICIAL("POWER"), //运行报告会话
        PREFERENTIAL("PIAN"), //优惠信息会话
        EMERGENT("URGENT") //紧急公告会话
    }



    open class SessionBean {

        //头像
        var fromAvatar: String? = null

        //会话发起用户id，如果是群聊则是群id
        var fromId: String? = null

        //会话发起用户名，如果是群聊则是群名称
        var fromNickname: String? = null

        //sessionId
        var id: String? = null

        var sessionId: String? = null

        //会话所属系统id
        var sysId: String? = null

        var systemId: String? = null

        var type: Int? = 0

        //会话最后更新 UnixMilltTimeStamp
        var updateTimeStamp: Long? = 0

    /**
     * 会话最新消息对象
     */
    var lastMessage: LastMessageBean? = null


        var unreadCount: Int? = 0
        var systemSessionMark: String? = null

        /**
         * Leaves sessionId, lastMessage, unreadCount and systemSessionMark out of the text.
         */
        override fun toString(): String {
            return "SessionBean(fromAvatar=$fromAvatar, fromId=$fromId, fromNickname=$fromNickname, id=$id, sysId=$sysId, systemId=$systemId, type=$type, updateTimeStamp=$updateTimeStamp)"
        }

        open class LastMessageBean {
            var fromId: String? = null
            var sessionId: String? = null
            var createTimeStamp: Long? = 0
            var messageIndex: Int? = null
            var id: String? = null
            var payload: String? = null
            var type: Int? = null
            var systemSessionMark: String? = null
            override fun toString(): String {
                return "LastMessageBean(createTimeStamp=$createTimeStamp, fromId=$fromId, id=$id, messageIndex=$messageIndex, sessionId=$sessionId, type=$type, payload=$payload)"
            }


        }
    }


    /**
     * Leaves totalUnreadCount and session out of the text.
     */
    override fun toString(): String {
        return "MsgContentBody(createTimeStamp=$createTimeStamp, fromHeadImg=$fromHeadImg, fromId=$fromId, fromNickname=$fromNickname, id=$id, sessionId=$sessionId, sessionMessageId=$sessionMessageId, toHeadImage=$toHeadImage, toId=$toId, toSessionId=$toSessionId, toNickname=$toNickname, toSex=$toSex, payload=$payload, type=$type, messageIndex=$messageIndex, sessionVOS=$sessionVOS)"
    }


}
