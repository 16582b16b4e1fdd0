package app.room.transaction

import androidx.room.TransactionScope
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection

/**
 * Any connection that is not a d0_2 throws ClassCastException before block runs.
 */
class TransactionBodyLambda(
    private val block: (SQLiteConnection) -> Any?,
) : suspend (TransactionScope<Any?>) -> Any? {
    override suspend fun invoke(connection: TransactionScope<Any?>): Any? {
        return block((connection as RawConnectionAccessor).rawConnection)
    }
}
