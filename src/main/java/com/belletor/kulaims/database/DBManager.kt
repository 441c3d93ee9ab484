/*
 * Stores chat data in SQLite: a shared application database records users, and a per-user database
 * holds conversations plus one message table per session. The *Async methods hand work to a disk
 * executor, whose private helpers build raw SQL against the session's quoted table name and may
 * report back through an OnSqExecuteListener. Until initDatabases has finished,
 * currentUserDatabase is null: the ?. calls then do nothing, and methods that lock on a DAO with
 * !! throw. Reads go through queryChats, and paging finds an anchor row by message index or trace
 * id, then fetches up to 20 rows on one side by TIME_STAMP.
 */
package com.belletor.kulaims.database

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import androidx.sqlite.db.SimpleSQLiteQuery
import app.chat.AppExecutors
import app.chat.ChatInfo
import app.chat.Users
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.LogUtils

/**
 * A singleton, so the two database references below are shared by every caller and by the
 * disk-executor threads that the *Async methods use.
 */
object DBManager {
    /**
     * For the async methods, complete() runs on the disk thread after the statement. For
     * upsertConversation called directly, it runs on the caller's thread.
     */
    interface OnSqExecuteListener{
        fun complete()
    }
    var appDatabase: AppDatabase? = null
    var currentUserDatabase: CurrentUserDataBase? = null
    var sqExecuteListener:OnSqExecuteListener? =null

    /**
     * chat 表名格式，可以自定义
     */
    var tableNameFormat = "msg_%s"


    /**
     * The arguments are passed on in updateChatState's own order (state, index, then traceId), so
     * a change to either signature must keep them matched.
     */
    fun updateChatStateAsync(sessionId: String, traceId: String, state: Int, messageIndex:Int,onSqExecuteListener:OnSqExecuteListener? = null) {
        AppExecutors().diskIO().execute {
            updateChatState(sessionId,state,messageIndex,traceId,onSqExecuteListener)
        }
    }

    private fun updateChatState(sessionId: String, state: Int, messageIndex:Int,traceId: String,listener:OnSqExecuteListener?) {
        // Updates every row in the session table with a matching ORIGIN_TRACE_ID. For example,
        // state 2, index 15 and trace it's give set STATE='2',MESSAGE_INDEX='15' where
        // ORIGIN_TRACE_ID='it''s'.
        val sql = "update ${quotedTableName(sessionId)} set STATE='$state',MESSAGE_INDEX='${messageIndex}'"+
                " where ORIGIN_TRACE_ID='${escapeSql(traceId)}'"

        currentUserDatabase?.chatDao()?.executeRawDelete(SimpleSQLiteQuery(sql))
        // The listener fires even when currentUserDatabase is null and nothing ran.
        listener?.complete()
    }


    /**
     * With the default format "msg_%s", session 42 gives msg_42. The result is not quoted here, so
     * SQL built in this object wraps it with quotedTableName.
     */
    fun getTableName(sessionId: String): String {
        return String.format(tableNameFormat, sessionId)
    }

    /**
     * 以 SQL 标识符形式引用的表名
     */
    private fun quotedTableName(sessionId: String): String =
        "\"" + getTableName(sessionId).replace("\"", "\"\"") + "\""

    /**
     * 转义 SQL 字符串字面量中的单引号
     */
    private fun escapeSql(value: String?): String? = value?.replace("'", "''")



    fun deleteConversationAsync(conversationInfo: ConversationInfo) {
        AppExecutors().diskIO().execute {
            deleteConversationRecord(conversationInfo)
        }
    }

    /**
     * Deletes the conversation row and then calls createChatTable with the session's table name.
     * Both steps run under a lock on the object conversationDao() returns, which
     * upsertConversation also locks when the same instance comes back.
     */
    private fun deleteConversationRecord(conversationInfo: ConversationInfo) {
        currentUserDatabase?.let {
            synchronized(it.conversationDao()!!){
                it.conversationDao()?.deleteConversation(conversationInfo)
                val sessionId = conversationInfo.sessionId
                it.createChatTable(getTableName(sessionId))
            }
        }
    }

    /**
     * There is no completion callback, so currentUserDatabase can still be null right after this
     * returns.
     */
    fun initDatabases(context: Context, users: Users) {
        AppExecutors().diskIO().execute {
            openDatabases(context, users)
        }
    }

    private fun openDatabases(context: Context, user: Users) {

        // The application database is opened first and the user is saved to it, then the per-user
        // database is opened. The log line below queries all users on this disk thread.
        getDatabaseForApplication(context, user)
        getDatabaseForCurrentUser(context, user)
        LogUtils.d("localData:"+appDatabase?.userDao()?.getAllUsers())
        if (!currentUserDatabase!!.isOpen) {
            currentUserDatabase!!.openHelper
        }
    }

    private fun getDatabaseForApplication(context: Context, user: Users) {
        appDatabase = AppDatabase.getDatabaseWithUsers(context, users = user)
        AppDatabase.saveUserAsync(appDatabase, user)
    }

    private fun getDatabaseForCurrentUser(context: Context, user: Users) {
        // The file name is built from the user id, so userId 7 opens pl_ims_7_db and each user's
        // data stays separate.
        currentUserDatabase =
            CurrentUserDataBase.getDatabaseNamed(context, "pl_ims_" + user.userId + "_db")
    }

    /**
     * 关闭并释放数据库
     */
    fun closeDatabases() {
        // Only the per-user database is closed. appDatabase is just dropped.
        appDatabase = null
        if (currentUserDatabase != null) {
            if (currentUserDatabase!!.isOpen) {
                currentUserDatabase!!.close()
            }
        }
        currentUserDatabase = null
    }

    fun upsertConversationAsync(conversationInfo: ConversationInfo, onSqExecuteListener:OnSqExecuteListener? = null) {
        AppExecutors().diskIO().execute {
            upsertConversation(conversationInfo,onSqExecuteListener)
        }
    }

    /**
     * Looks up the session. If it has no row, inserts the incoming conversation with a URL-decoded
     * fromAvatar. Otherwise it merges the incoming fields into each returned row with the same
     * sessionId and updates that row. Both branches then call ensureChatTable for the session's
     * table.
     */
    fun upsertConversation(conversationInfo: ConversationInfo,listener:OnSqExecuteListener? = null) {
        // Throws NullPointerException when the per-user database is not open.
        synchronized(currentUserDatabase?.conversationDao()!!){
            val localConversations = currentUserDatabase?.conversationDao()?.getConversationBySessionId(
                conversationInfo.sessionId)
            LogUtils.d("插入会话前查询本地："+localConversations)
            val localConversations1: List<ConversationInfo>? = localConversations
            if (localConversations1 == null || localConversations1.isEmpty()) {
                conversationInfo.fromAvatar = EncodeUtils.urlDecode(conversationInfo.fromAvatar)
                currentUserDatabase?.conversationDao()?.insertConversations(conversationInfo)
                currentUserDatabase?.ensureChatTable(true, getTableName(conversationInfo.sessionId))
            } else {
                for (i in localConversations1.indices) {
                    var localConversation = localConversations1.get(i);
                    if (localConversation.sessionId == conversationInfo.sessionId) {
                        // lastMsgText is replaced, URL-decoded, only when the incoming value is
                        // non-null. lastMsgType is always overwritten.
                        conversationInfo.lastMsgText?.let {
                            localConversation!!.lastMsgText = EncodeUtils.urlDecode(conversationInfo.lastMsgText)
                        }

                        localConversation!!.lastMsgType = conversationInfo.lastMsgType
                        // Keeps the larger timestamp, comparing the strings as Long. With local
                        // 1700 and incoming 1600, 1700 stays. With incoming 1800, or no local
                        // value, the incoming string is stored. A non-numeric string throws
                        // NumberFormatException here.
                        val timeStampStr = conversationInfo.lastTimestamp
                        if (timeStampStr != null) {
                            val messageTime =
                                conversationInfo.lastTimestamp?.toLong()
                            if (messageTime != null) {
                                if (localConversation.lastTimestamp != null) {
                                    if (localConversation.lastTimestamp!!.toLong() < messageTime) {
                                        localConversation.lastTimestamp = timeStampStr
                                    }
                                } else {
                                    localConversation.lastTimestamp = timeStampStr
                                }
                            }
                        }
                        // Avatar, sender id, nickname, title and flag change only when the
                        // incoming value is non-empty, so partial updates don't blank stored
                        // fields.
                        if (!conversationInfo.fromAvatar.isNullOrEmpty()) {
                            localConversation.fromAvatar = EncodeUtils.urlDecode(conversationInfo.fromAvatar)
                        }

                        if (!conversationInfo.fromId.isNullOrEmpty()) {
                            localConversation.fromId = conversationInfo.fromId
                        }

                        if (!conversationInfo.fromNickname.isNullOrEmpty()) {
                            localConversation.fromNickname = conversationInfo.fromNickname
                        }

                        if (!conversationInfo.title.isNullOrEmpty()) {
                            localConversation.title = conversationInfo.title
                        }
                        if (!conversationInfo.flag.isNullOrEmpty()) {
                            localConversation.flag = conversationInfo.flag
                        }
                        // tip is always copied, even when it is 0. traceType changes only when it
                        // is non-zero.
                        localConversation!!.tip = conversationInfo.tip
                        if (conversationInfo.traceType != 0) {
                            localConversation!!.traceType = conversationInfo.traceType
                        }
                        currentUserDatabase?.conversationDao()?.updateConversation(localConversation!!)
                        currentUserDatabase?.ensureChatTable(
                            true,
                            getTableName(conversationInfo.sessionId)
                        )
                    }
                }
            }
            // Runs once, after the whole merge, while still holding the lock.
            listener?.complete()
        }

    }


    fun insertChatAsync(chatInfo: ChatInfo, sessionId: String, sqExecuteListener:OnSqExecuteListener? = null) {
        // An empty sessionId returns at once, and the listener is never called.
        if(sessionId.isNullOrEmpty()) return
        AppExecutors().diskIO().execute {
            insertChat(chatInfo, sessionId,sqExecuteListener)
        }
    }

    private fun insertChat(chat: ChatInfo, sessionId: String,listener:OnSqExecuteListener?) {
        // Locks the chat DAO object, the same lock upsertChatByIndex takes, so a check-then-insert
        // there cannot interleave with this insert.
        synchronized(currentUserDatabase?.chatDao()!!){
            val insertTime =  buildInsertChatSql( chat, sessionId)
            val result = currentUserDatabase?.chatDao()?.executeRawInsert(SimpleSQLiteQuery(insertTime))
            LogUtils.d(  "insertChat:${result}")

            listener?.complete()
        }

    }

    /**
     * Every value is wrapped in single quotes. String fields pass through escapeSql, so it's
     * becomes 'it''s'. A null string field becomes the text 'null', because Kotlin string
     * concatenation renders null that way. CONTENT is URL-decoded before its quotes are doubled.
     * sessionId only picks the table, and the SESSION_ID column takes chat.sessionId.
     */
    private fun buildInsertChatSql( chat: ChatInfo, sessionId: String):String{
        return "insert into ${quotedTableName(sessionId)}" + " (" +
                "TIME_STAMP," +
                "FROM_ID," +
                "FROM_NICKNAME," +
                "FROM_AVATAR," +
                "TO_ID," +
                "TO_NICKNAME," +
                "TO_AVATAR," +
                "ORIGIN_TRACE_ID," +
                "ORIGIN_TRACE_TYPE," +
                "MESSAGE_INDEX," + "READ_FLAG," +
                "CONTENT," +
                "TYPE," +
                "RECEIVER," +
                "STATE," +
                "SESSION_ID," +
            "EXTRA" + ") values(" +
                "'" + chat.timeStamp + "'," +
                "'" + escapeSql(chat.fromId) + "'," +
                "'" + escapeSql(chat.fromNickname) + "'," +
                "'" + escapeSql(chat.fromAvatar) + "'," +
                "'" + escapeSql(chat.toId) + "'," +
                "'" + escapeSql(chat.toNickname) + "'," +
                "'" + escapeSql(chat.toAvatar) + "'," +
                "'" + escapeSql(chat.originTraceId) + "'," +
                "'" + chat.originTraceType + "'," +
                "'" + chat.messageIndex + "'," +
                "'" + chat.readFlag + "'," +
                "'" + EncodeUtils.urlDecode(chat.content).replace("'","''") + "'," +
                "'" + chat.type + "'," +
                "'" + chat.receiver + "'," +
                "'" + chat.state + "'," +
                "'" + escapeSql(chat.sessionId) + "'," +
                "'" + escapeSql(chat.extra) + "') ;"

    }
    /**
     * Returns at most size rows, newest first.
     */
    fun getLatestChats(sessionId: String, size: Int = 20): List<ChatInfo>? {
        return queryChats("select * from ${quotedTableName(sessionId)} order by TIME_STAMP DESC limit $size")
    }

    @SuppressLint("Range")
    private fun queryChats(sql: String): List<ChatInfo> {
        var cursor: Cursor? = null
        val localList: MutableList<ChatInfo> = ArrayList()
        try {
            cursor = currentUserDatabase?.chatDao()?.queryRaw(
                SimpleSQLiteQuery(
                    sql
                )
            )
            while (cursor!!.moveToNext()) {
                val chat = ChatInfo()
                chat.id = cursor.getLong(cursor.getColumnIndex("_id"))
                chat.timeStamp = cursor.getLong(
                    cursor.getColumnIndex("TIME_STAMP")
                )
                chat.fromId = cursor.getString(
                    cursor.getColumnIndex("FROM_ID")
                )
                chat.fromNickname = cursor.getString(
                    cursor.getColumnIndex("FROM_NICKNAME")
                )
                chat.fromAvatar = cursor.getString(
                    cursor.getColumnIndex("FROM_AVATAR")
                )
                chat.toId = cursor.getString(
                    cursor.getColumnIndex("TO_ID")
                )
                chat.toNickname = cursor.getString(
                    cursor.getColumnIndex("TO_NICKNAME")
                )
                chat.toAvatar = cursor.getString(
                    cursor.getColumnIndex("TO_AVATAR")
                )
                chat.originTraceId = cursor.getString(
                    cursor.getColumnIndex("ORIGIN_TRACE_ID")
                )
                chat.messageIndex = cursor.getInt(
                    cursor.getColumnIndex("MESSAGE_INDEX")
                )
                chat.readFlag = cursor.getInt(
                    cursor.getColumnIndex("READ_FLAG")
                )
                chat.originTraceType = cursor.getInt(
                    cursor.getColumnIndex("ORIGIN_TRACE_TYPE")

                )
                chat.type = cursor.getInt(
                    cursor.getColumnIndex("TYPE")
                )
                chat.content = cursor.getString(
                    cursor.getColumnIndex("CONTENT")
                )
                chat.receiver = cursor.getInt(
                    cursor.getColumnIndex("RECEIVER")
                )
                chat.state = cursor.getInt(
                    cursor.getColumnIndex("STATE")
                )
                chat.sessionId = cursor.getString(
                    cursor.getColumnIndex("SESSION_ID")
                )
                chat.extra = cursor.getString(
                    cursor.getColumnIndex("EXTRA")
                )
                localList.add(chat)
            }
        }catch (e:Exception){
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return localList
    }
    fun getChatsAfterIndex(sessionId: String, messageIndex: Int): List<ChatInfo>? {

        // For example, with an anchor at timestamp 100 and rows at 101 to 130, the inner query
        // takes 101 to 120 and the outer query returns them from 120 down to 101.
        val list = findChatsByIndex(sessionId, messageIndex)
        // The anchor is the first row with that index. If none exists, get(0) throws
        // IndexOutOfBoundsException. The result is the (up to) 20 rows right after it, newest first.
        return queryChats("select * from (select * from ${quotedTableName(sessionId)} where TIME_STAMP >${list!!.get(0).timeStamp}"+
                " order by TIME_STAMP ASC limit 0 ,20) order by TIME_STAMP DESC")

    }

    /**
     * Same window as getChatsAfterIndex, anchored on the first row with this ORIGIN_TRACE_ID. An
     * unknown trace id makes get(0) throw.
     */
    fun getChatsAfterTrace(sessionId: String, traceId: String): List<ChatInfo>? {
        val list = findChatsByOriginTrace(sessionId, traceId)
        return queryChats("select * from (select * from ${quotedTableName(sessionId)} where TIME_STAMP >${list!!.get(0).timeStamp}"+
                " order by TIME_STAMP ASC limit 0 ,20) order by TIME_STAMP DESC")
    }

    @SuppressLint("Range")
    fun getAllChats(sessionId: String): List<ChatInfo>? {
        return queryChats("select * from ${quotedTableName(sessionId)} order by TIME_STAMP DESC")
    }
    /**
     * Runs the same query as findChatsByOriginTrace.
     */
    fun getChatsByTrace(sessionId: String, traceId: String): List<ChatInfo>? {
        return queryChats("select * from ${quotedTableName(sessionId)} where ORIGIN_TRACE_ID='${escapeSql(traceId)}'")

    }



    /**
     * Compares MESSAGE_INDEX with an unquoted number. getChatsAtIndex compares with a quoted one.
     */
    fun findChatsByIndex(sessionId: String, index: Int):List<ChatInfo>? {
        return queryChats("select * from ${quotedTableName(sessionId)} where MESSAGE_INDEX=$index")
    }

    fun findChatsByOriginTrace(sessionId: String, traceId: String):List<ChatInfo>?{
        return queryChats("select * from ${quotedTableName(sessionId)} where ORIGIN_TRACE_ID='${escapeSql(traceId)}'")
    }

    fun getAllConversations(): List<ConversationInfo?>? {
        return  currentUserDatabase?.conversationDao()?.allConversations
    }

    fun getConversations(sessionId: String): List<ConversationInfo>? {
        return currentUserDatabase?.conversationDao()?.getConversationBySessionId(sessionId)
    }

    /**
     * Picks the anchor. An empty traceId or the literal "null" means paging by index, and index 0
     * gives an empty list. A traceId of "0" also gives an empty list. Any other traceId pages by
     * trace. The casts hold because queryChats builds an ArrayList.
     */
    fun getHistoryChats(sessionId: String, messageIndex: Int, traceId: String): List<ChatInfo>? {
       var historyChatList:MutableList<ChatInfo> = ArrayList()
        if(traceId.isNullOrEmpty() || traceId.equals("null")){
            if(messageIndex != 0){
                historyChatList.addAll(getChatsBeforeIndex(sessionId, messageIndex) as ArrayList<ChatInfo>)
            }
        }
        else if(!traceId.equals("0")){
            historyChatList.addAll(getChatsBeforeTrace( sessionId, traceId) as ArrayList<ChatInfo>)
        }
        return historyChatList
    }
    private fun getChatsBeforeIndex(sessionId: String, messageIndex: Int): List<ChatInfo>? {

        val list = getChatsAtIndex(sessionId, messageIndex)
        // Like getChatsBeforeTrace: the 20 nearest rows before the anchor, newest first.
        return queryChats("select * from ${quotedTableName(sessionId)} where TIME_STAMP <${list!!.get(0).timeStamp}"+
                "  order by TIME_STAMP DESC limit 20 ")
    }
    /**
     * Returns the 20 nearest rows older than the first row with this trace id, newest first.
     */
    private fun getChatsBeforeTrace(sessionId: String, traceId: String): List<ChatInfo>? {

        val list = findChatsByOriginTrace(sessionId, traceId)

        return queryChats("select * from ${quotedTableName(sessionId)} where TIME_STAMP <${list!!.get(0).timeStamp}"+
                " order by TIME_STAMP DESC limit 20 ")

    }

    fun getChatsAtIndex(sessionId: String, index: Int):List<ChatInfo>? {
        return queryChats("select * from ${quotedTableName(sessionId)} where MESSAGE_INDEX='$index'")
    }
    /**
     * Returns a list of at most one row, the newest.
     */
    fun getLatestChat(sessionId: String): List<ChatInfo>? {
        return queryChats("select * from ${quotedTableName(sessionId)} order by TIME_STAMP DESC limit 1 ")
    }

    /**
     * Skips an empty sessionId and index 0, so rows without an index are never upserted this way.
     */
    fun upsertChatAsync(chatInfo: ChatInfo, sessionId: String, index: Int) {
        if (sessionId.isNullOrEmpty())return
        if(index == 0)return
        AppExecutors().diskIO().execute{
            upsertChatByIndex(sessionId, index, chatInfo)
        }
    }

    /**
     * Inserts the full row when no row has this index. Otherwise it runs buildUpdateChatSql on
     * every row with that index. No listener is notified.
     */
    private fun upsertChatByIndex(sessionId: String, messageIndex: Int, chat: ChatInfo) {
        synchronized(currentUserDatabase?.chatDao()!!){
            var existChat = findChatsByIndex(sessionId,messageIndex)
            if(existChat.isNullOrEmpty()){
                val insertTime =  buildInsertChatSql( chat, sessionId)
                currentUserDatabase?.chatDao()?.executeRawInsert(SimpleSQLiteQuery(insertTime))
            }else{
                // Keeps an existing non-zero timestamp, so an update does not move the message. If
                // the stored timestamp is 500 and the incoming one is 900, 500 is written back.
                if(existChat[0].timeStamp!=null && existChat[0].timeStamp != "0".toLong()){
                    chat.timeStamp = existChat[0].timeStamp
                }
                val sql = buildUpdateChatSql( chat, sessionId,messageIndex)
                currentUserDatabase?.chatDao()?.executeRawDelete(SimpleSQLiteQuery(sql))
            }
        }

    }

    /**
     * Rewrites only TIME_STAMP and the from/to fields. CONTENT, STATE, TYPE and the other columns
     * keep their stored values. TIME_STAMP and the index go in unquoted.
     */
    private fun buildUpdateChatSql(chat: ChatInfo, sessionId: String,messageIndex:Int):String{
         val update_time = "update ${quotedTableName(sessionId)} set" + " " +
                "TIME_STAMP="+chat.timeStamp + "," +
                "FROM_ID" + "= '"+ escapeSql(chat.fromId) + "'," +
                "FROM_NICKNAME" + "='"+ escapeSql(chat.fromNickname)  +"',"+
                "FROM_AVATAR" + "='"+ escapeSql(chat.fromAvatar)  +"',"+
                "TO_ID" + "='"+ escapeSql(chat.toId) + "',"+
                "TO_NICKNAME" + "='"+ escapeSql(chat.toNickname) + "',"+
                "TO_AVATAR"+ "='"+ escapeSql(chat.toAvatar) + "' where "+
                 "MESSAGE_INDEX="+messageIndex +";"
        return update_time
    }

    /**
     * id is inserted through its toString(), so callers pass the numeric _id value.
     */
    fun deleteChat(sessionId: String, id: Any) {
         val sql =  "delete  from ${quotedTableName(sessionId)} where _id=${id}"
        currentUserDatabase?.chatDao()?.executeRawUpdate(SimpleSQLiteQuery(sql))
    }

    /**
     * Sets tip to 0 on the first conversation whose sessionId matches and returns what
     * updateConversationCount returns. It returns 0 when no conversation is found.
     */
    fun clearConversationTip(sessionId: String): Int? {
        val FiList = currentUserDatabase?.conversationDao()?.getConversationBySessionId(sessionId)
        if(!FiList.isNullOrEmpty())
        {
            for (i in FiList.indices)
            {
                if (FiList.get(i)!!.sessionId == sessionId)
                {
                    FiList.get(i)!!.tip=0
                    return currentUserDatabase?.conversationDao()?.updateConversationCount(FiList.get(i)!!)

                }
            }
        }
        return  0
    }

    /**
     * 查询最新的指定条数的记录
     * @param sessionId
     * @param size  默认 20条
     * @return
     */
    fun getRecentChats(sessionId: String, size: Int = 20): List<ChatInfo>? {
        // Runs the same query as getLatestChats.
        return queryChats("select * from ${quotedTableName(sessionId)} order by TIME_STAMP DESC limit $size")
    }

    /**
     * 查询指定的id往后查询指定nums条数据
     * @param sessionId
     * @return
     */
    fun getChatsAfter(sessionId: String, messageIndex: Int, traceId: String):List<ChatInfo>? {
        LogUtils.d("当前id往后查询指定条数 sessionId:"+sessionId)
        LogUtils.d("当前id往后查询指定条数 messageIndex:"+messageIndex)
        LogUtils.d("当前id往后查询指定条数 traceId:"+traceId)
        // Uses the same anchor rules as getHistoryChats, but fetches newer rows through the
        // after-index and after-trace queries.
        var afterChatList:MutableList<ChatInfo> = ArrayList()
        if(traceId.isNullOrEmpty() || traceId.equals("null")){
            if(messageIndex != 0){
                afterChatList.addAll(getChatsAfterIndex(sessionId, messageIndex) as ArrayList<ChatInfo>)
            }
        }
        else if(!traceId.equals("0")){
            afterChatList.addAll(getChatsAfterTrace( sessionId, traceId) as ArrayList<ChatInfo>)
        }
        return afterChatList


    }
}
