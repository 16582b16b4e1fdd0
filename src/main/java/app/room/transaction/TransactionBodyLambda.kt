/*
 * Casts the transaction's connection to d0_2 and runs the block on its b() result.
 */
package app.room.transaction

import j8.g0_2
import l8.d0_2
import s8.a_2

class TransactionBodyLambda(
    private val block: (a_2) -> Any?,
) : suspend (g0_2) -> Any? {
    override suspend fun invoke(connection: g0_2): Any? {
        return block((connection as d0_2).b())
    }
}
