package com.galtaza

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ui.DatabaseOpenHelper
import com.galtaza.data.database.KoreanChineseAppDatabase
import com.galtaza.data.database.dto.UserDB
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local database: its schema opens under Room and the DAO stores and reads the user. */
@RunWith(RobolectricTestRunner::class)
class UserDaoTest {
    @Test
    fun daoStoresReplacesAndClearsTheUser() = runBlocking {
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), KoreanChineseAppDatabase::class.java, "dao-test").build()
        val dao = db.dao
        assertNull(dao.getUser())
        dao.insertUser(UserDB(7, "minji", null, false, true, "minji@example.org"))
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
