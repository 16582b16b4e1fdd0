package app.providers

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Builds Compose [TextUnit] values for Java callers. TextUnit is a value class whose Kotlin
 * accessors carry mangled names, so these return the boxed TextUnit as Any.
 */
object TextUnitValues {
    /** TextUnit.Unspecified, boxed. */
    @JvmStatic
    fun unspecified(): Any = TextUnit.Unspecified

    /** A TextUnit of [value] in [type] (a boxed [TextUnitType]), boxed. */
    @JvmStatic
    fun of(value: Float, type: Any): Any = TextUnit(value, type as TextUnitType)
}
