/*
 * Reads one JSON element as a step of a DeepRecursiveScope. It peeks the lexer's next token code
 * to pick a value, array or object read, and it passes the recursive scope only into readObject.
 */
package ew

import dw.JsonElement

internal class ReadDeepRecursive(
    private val treeReader: JsonTreeReader
) {

    suspend fun DeepRecursiveScope<Unit, JsonElement>.read(v: Unit): JsonElement =
        with(treeReader) {
            val token: Byte = lexer.peekNextToken()
            // the element kind is chosen by the lexer's next token code
            when (token.toInt()) {
                1 -> readValue(true)
                0 -> readValue(false)
                8 -> readArray()
                6 -> {
                    readObject(this@read)
                }
                else -> lexer.fail("Can't begin reading element, unexpected token")
            }
        }
}
