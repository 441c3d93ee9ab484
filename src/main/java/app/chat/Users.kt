/*
 * Room entity holding one user's id, token, nickname and avatar; the nullable id with autoGenerate
 * lets Room generate the key when a row is inserted with it null.
 */
package app.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Users {
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id: Long? = null

    @JvmField
    var userId: String? = null

    @JvmField
    var userToken: String? = null

    @JvmField
    var userNickname: String? = null

    @JvmField
    var userAvatar: String? = null

    override fun toString(): String {
        return "Users(id=$id, userId=$userId, userToken=$userToken, userNickname=$userNickname, userAvatar=$userAvatar)"
    }

    companion object {
        const val DEFAULT_VALUE = 42L
    }

}
