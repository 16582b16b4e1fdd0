/*
 * Runs a caller's block on a database connection, either directly or inside a transaction that is
 * DEFERRED or IMMEDIATE according to the deferred flag. Transactional runs pass the block through
 * TransactionBodyLambda, which unwraps the connection the same way the direct path does.
 */
package app.room.transaction

import j8.h0_2
import j8.u_2
import l8.d0_2
import s8.a_2

class RoomTransactionLambda(
    private val inTransaction: Boolean,
    private val deferred: Boolean,
    private val roomDatabase: u_2,
    private val block: (a_2) -> Any?,
) : suspend (h0_2) -> Any? {
    override suspend fun invoke(connection: h0_2): Any? {
        // no transaction requested: run the block on the raw connection
        if (!inTransaction)
            return block((connection as d0_2).b())
        val transactionKind =
            if (deferred) h0_2.a_2.DEFERRED else h0_2.a_2.IMMEDIATE

        // sync the invalidation tracker before an outer immediate transaction
        if (!deferred && !connection.a())
            roomDatabase.g().b.f()

        val body = TransactionBodyLambda(block)

        var isSuccessful = connection.c(transactionKind, body)

        // Deferred runs return here, so the follow-up call below only happens for immediate
        // transactions where connection.a() is false afterwards.
        if (deferred) return isSuccessful

        if(!connection.a()){
            val roomConnectionManager = roomDatabase.g()
            roomConnectionManager.b.e(roomConnectionManager.e, roomConnectionManager.f)
        }


        return isSuccessful
    }
}
