/*
 * Room database over the Users table, kept as one process-wide instance that the three get
 * variants create lazily under a class lock. Only the first call builds it, and later calls return
 * that instance whatever name or users they pass. A LiveData signal tells observers that data is
 * ready. It is posted when the default database file already exists or when Room's onCreate runs
 * on first open. The users variant also queues an insert-or-update of its user when the database
 * is created.
 */
package com.belletor.kulaims.database

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.chat.AppExecutors
import app.chat.Users

@Database(entities = arrayOf(Users::class), version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    /**
     * Only true is ever posted, so observers treat each emission as a ready event. postValue lets
     * background threads such as Room callbacks publish, and several posts made before the main
     * thread runs collapse into one.
     */
    private val changeSignal = MutableLiveData<Boolean>()

    /**
     * Covers reopening an existing file, where Room's onCreate never fires, so observers still get
     * the ready signal.
     */
    fun notifyIfDatabaseExists(context: Context) {
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            notifyChanged()
        }
    }

    fun getChangeSignal(): LiveData<Boolean> = changeSignal

    internal fun notifyChanged() {
        changeSignal.postValue(true)
    }

    companion object {

        @VisibleForTesting
        val DATABASE_NAME = "pl_ims_db"

        fun buildDatabase(appContext: Context): AppDatabase {
            return Room.databaseBuilder(appContext, AppDatabase::class.java, DATABASE_NAME)
                .addCallback(object : RoomDatabase.Callback() {
                    // Reads instance when the callback fires, not when the database is built, so
                    // if instance is still null no signal is posted.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        instance?.let { it.notifyChanged() }
                    }
                })
                .fallbackToDestructiveMigration()
                .build()
        }

        fun buildDatabaseNamed(
            appContext: Context,
            name: String? = DATABASE_NAME
        ): AppDatabase {
            return Room.databaseBuilder(appContext, AppDatabase::class.java, name.toString())
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        instance?.let { it.notifyChanged() }
                    }
                })
                .fallbackToDestructiveMigration()
                .build()
        }

        fun buildDatabaseWithUsers(
            appContext: Context,
            name: String? = DATABASE_NAME,
            users: Users
        ): AppDatabase {
            return Room.databaseBuilder(appContext, AppDatabase::class.java, name.toString())
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        instance?.let { it.notifyChanged() }
                        // Runs only when the file is first created, so an existing database never
                        // gets this user through this path.
                        saveUserAsync(instance, users)
                    }
                })
                .fallbackToDestructiveMigration()
                .build()
        }


        /**
         * Volatile so the unlocked null check in the getters sees a reference fully assigned by
         * another thread.
         */
        @Volatile
        var instance: AppDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase? {
            // Double-checked locking: the outer check skips the lock once the instance is built,
            // and the inner check stops two racing threads from both building it.
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null) {
                        instance = AppDatabase.buildDatabase(context.applicationContext)
                        instance!!.notifyIfDatabaseExists(context.applicationContext)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun getDatabaseNamed(
            context: Context,
            name: String? = DATABASE_NAME
        ): AppDatabase? {
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null) {
                        instance = AppDatabase.buildDatabaseNamed(context.applicationContext, name)
                        instance!!.notifyIfDatabaseExists(context.applicationContext)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun getDatabaseWithUsers(
            context: Context,
            name: String? = DATABASE_NAME,
            users: Users
        ): AppDatabase? {
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null) {
                        instance = AppDatabase.buildDatabaseWithUsers(
                            context.applicationContext,
                            name,
                            users
                        )
                        instance!!.notifyIfDatabaseExists(context.applicationContext)
                    }
                }
            }
            return instance
        }

        /**
         * Queued on the disk executor, so it returns before the write happens. The transaction
         * makes the lookup and write one unit: it updates when a row with that userId exists and
         * inserts otherwise. A null database or userId throws on the executor thread.
         */
        fun saveUserAsync(database: AppDatabase?, users: Users) {
            val executor = AppExecutors()
            executor.diskIO().execute {
                database!!.runInTransaction {
                    if (database.userDao().getUsersByUserId(users.userId!!).isNullOrEmpty()) {
                        database.userDao().insertUser(users)
                    } else {
                        database.userDao().updateUser(users)
                    }
                }
            }
        }

    }
}
