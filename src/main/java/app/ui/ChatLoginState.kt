package app.ui

import kotlinx.coroutines.flow.Flow

/**
 * The DAO of the app database's one table, user (KoreanChineseAppDatabase.getDao): the signed-in
 * user's row, read as flows. The database supplies the implementation.
 */
abstract class ChatLoginState {
    /** The signed-in user's id, or null while no one is signed in. */
    abstract fun userIdFlow(): Flow<Int?>

    /** The signed-in user's community (learning group) setting, or null. */
    abstract fun settings(): Flow<String?>
}
