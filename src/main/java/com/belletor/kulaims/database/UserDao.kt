/*
 * Declares the Users queries Room implements in UserDao_Impl: lookup by userId, full listing,
 * insert, and update by primary key.
 */
package com.belletor.kulaims.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.chat.Users

@Dao
interface UserDao {
    /**
     * Returns a list because nothing in this query limits matches to one row.
     */
    @Query("SELECT * FROM Users WHERE userId = :userId")
    fun getUsersByUserId(userId: String): List<Users>?

    @Query("SELECT * FROM Users")
    fun getAllUsers(): List<Users>?

    @Insert
    fun insertUser(users: Users)

    /**
     * Matches by primary key (id).
     */
    @Update
    fun updateUser(users: Users)
}
