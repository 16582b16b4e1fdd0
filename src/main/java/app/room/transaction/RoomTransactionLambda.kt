package app.room.transaction

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection

/**
 * Runs block either on the raw connection or inside a connection transaction, then does tracker
 * work for non-deferred transactions.
 */
class RoomTransactionLambda(
    private val inTransaction: Boolean,
    private val deferred: Boolean,
    private val roomDatabase: RoomDatabase,
    private val block: (SQLiteConnection) -> Any?,
) : suspend (Transactor) -> Any? {
    override suspend fun invoke(connection: Transactor): Any? {
        // no transaction requested: run the block on the raw connection
        if (!inTransaction)
            return block((connection as RawConnectionAccessor).rawConnection)
        val transactionKind =
            if (deferred) Transactor.SQLiteTransactionType.DEFERRED else Transactor.SQLiteTransactionType.IMMEDIATE

        // sync the invalidation tracker before an outer immediate transaction
        if (!deferred && !connection.inTransaction())
            roomDatabase.invalidationTracker.sync()

        val body = TransactionBodyLambda(block)

        // Both paths send block the d0_2.b() view of the connection; the result is returned
        // unchanged.
        var isSuccessful = connection.withTransaction(transactionKind, body)

        // Deferred transactions skip the tracker step below.
        if (deferred) return isSuccessful

        // Same connection.inTransaction() check as before the transaction, now taken after it ends.
        if(!connection.inTransaction()){
            val roomConnectionManager = roomDatabase.invalidationTracker
            roomConnectionManager.refreshAsync()
        }


        return isSuccessful
    }
}
