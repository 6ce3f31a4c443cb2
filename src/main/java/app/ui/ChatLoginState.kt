package app.ui

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.galtaza.data.database.dto.UserDB
import java.util.concurrent.Callable

/**
 * The local database's DAO (KoreanChineseAppDatabase.getDao()), in the form Room generates for
 * it: the `user` table, which holds the signed-in user.
 */
class ChatLoginState(@JvmField val database: RoomDatabase) {
    private val insertionAdapter = object : EntityInsertionAdapter<UserDB>(database) {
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

    private val deleteAll = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM `user`"
    }

    /** Stores the user, replacing the row with its id (or its name or email). */
    suspend fun insertUser(user: UserDB) {
        CoroutinesRoom.execute(database, true, Callable { insertionAdapter.insert(user) })
    }

    /** The stored user, or null when nobody is signed in. */
    suspend fun getUser(): UserDB? = CoroutinesRoom.execute(database, false, Callable {
        database.query("SELECT * FROM `user` LIMIT 1", null).use { if (it.moveToFirst()) it.toUser() else null }
    })

    suspend fun deleteAllUsers() {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteAll.acquire()
            try {
                statement.executeUpdateDelete()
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
