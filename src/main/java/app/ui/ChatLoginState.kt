package app.ui

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.galtaza.data.database.dto.UserDB
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of the app database's one table, user (KoreanChineseAppDatabase.getDao): the signed-in
 * user's row. As in the sources, the DAO and the implementation Room generates for it are one
 * class, working on [database]; a stand-in made without a database overrides what it serves.
 */
open class ChatLoginState(@JvmField val database: RoomDatabase?) {
    constructor() : this(null)

    private val db: RoomDatabase
        get() = database ?: throw IllegalStateException("this DAO has no database")

    private val insertionAdapter by lazy {
        object : EntityInsertionAdapter<UserDB>(db) {
            override fun createQuery() =
                "INSERT OR REPLACE INTO `user` (`id`,`name`,`profilePicPath`,`voiceUploaded`,`isCulturalInheritor`,`email`) VALUES (?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: UserDB) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindString(2, entity.name)
                entity.profilePicPath?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                statement.bindLong(4, if (entity.voiceUploaded) 1 else 0)
                statement.bindLong(5, if (entity.isCulturalInheritor) 1 else 0)
                entity.email?.let { statement.bindString(6, it) } ?: statement.bindNull(6)
            }
        }
    }

    private val deleteAll by lazy {
        object : SharedSQLiteStatement(db) {
            override fun createQuery() = "DELETE FROM `user`"
        }
    }

    /** The signed-in user's id, or null while no one is signed in; follows the table. */
    /** The signed-in user's id as it changes (userIdFlow), as the reader's narration results are matched to it. */
    fun current(): Flow<Int?> = userIdFlow()

    open fun userIdFlow(): Flow<Int?> = CoroutinesRoom.createFlow(db, false, arrayOf("user"), Callable {
        db.query("SELECT `id` FROM `user` LIMIT 1", null).use { if (it.moveToFirst()) it.getInt(0) else null }
    })

    /**
     * The community a prepared voice sample belongs to (PrepareVoiceSampleRequest.communityId): the
     * signed-in user's own, keyed by the user's id, as text; null while no one is signed in.
     * Follows the table.
     */
    open fun settings(): Flow<String?> = CoroutinesRoom.createFlow(db, false, arrayOf("user"), Callable {
        db.query("SELECT `id` FROM `user` LIMIT 1", null).use { if (it.moveToFirst()) it.getString(0) else null }
    })

    /** Stores the user, replacing the row with its id (or its name or email). */
    open suspend fun insertUser(user: UserDB) {
        CoroutinesRoom.execute(db, true, Callable { db.runInTransaction { insertionAdapter.insert(user) } })
    }

    /** The stored user, or null when nobody is signed in. */
    open suspend fun getUser(): UserDB? = CoroutinesRoom.execute(db, false, Callable {
        db.query("SELECT * FROM `user` LIMIT 1", null).use { if (it.moveToFirst()) it.toUser() else null }
    })

    open suspend fun deleteAllUsers() {
        CoroutinesRoom.execute(db, true, Callable {
            val statement = deleteAll.acquire()
            try {
                db.runInTransaction(Callable { statement.executeUpdateDelete() })
            } finally {
                deleteAll.release(statement)
            }
        })
    }

    private fun Cursor.toUser() = UserDB(
        getInt(getColumnIndexOrThrow("id")),
        getString(getColumnIndexOrThrow("name")),
        getString(getColumnIndexOrThrow("profilePicPath")),
        getInt(getColumnIndexOrThrow("voiceUploaded")) != 0,
        getInt(getColumnIndexOrThrow("isCulturalInheritor")) != 0,
        getString(getColumnIndexOrThrow("email"))
    )
}
