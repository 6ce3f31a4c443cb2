/*
 * Checks the Room database in a file named dao-test: the user DAO starts empty, a Flow of the
 * user's id reports each change, and a second insert with the same id replaces the row.
 * deleteAllUsers then empties the table, and the test passes the schema Room created through
 * DatabaseOpenHelper's validation.
 */
package com.galtaza

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ui.DatabaseOpenHelper
import com.galtaza.data.database.KoreanChineseAppDatabase
import com.galtaza.data.database.dto.UserDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local database: its schema opens under Room and the DAO stores, reads, follows and clears the user. */
@RunWith(RobolectricTestRunner::class)
class UserDaoTest {
    @Test
    fun daoStoresReplacesAndClearsTheUser() = runBlocking {
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), KoreanChineseAppDatabase::class.java, "dao-test").build()
        val dao = db.dao
        assertNull(dao.getUser())
        // The signed-in user's id follows the table.
        val ids = Channel<Int?>(Channel.UNLIMITED)
        // Collects on Default into an unlimited channel, so each emission waits in order for a
        // receive bounded by five seconds.
        val watcher = launch(Dispatchers.Default) { dao.userIdFlow().collect { ids.send(it) } }
        assertNull(withTimeout(5000) { ids.receive() })
        dao.insertUser(UserDB(7, "minji", null, false, true, "minji@example.org"))
        assertEquals(7, withTimeout(5000) { ids.receive() })
        watcher.cancel()
        // Same id 7 with changed fields; getUser returning the new values shows the row was
        // replaced, not duplicated.
        dao.insertUser(UserDB(7, "minji", "/p/7.png", true, true, "minji@example.org"))
        assertEquals(UserDB(7, "minji", "/p/7.png", true, true, "minji@example.org"), dao.getUser())
        dao.deleteAllUsers()
        assertNull(dao.getUser())
        // The schema that createAllTables made is the one its validation expects.
        val validation = DatabaseOpenHelper(db).onValidateSchema(db.openHelper.writableDatabase)
        assertTrue(validation.expectedFoundMsg, validation.isValid)
        db.close()
    }
}
