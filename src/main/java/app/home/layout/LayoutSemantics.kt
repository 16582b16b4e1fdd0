@file:JvmName("LayoutSemantics")

package app.home.layout

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * Gives a layout card of the home input-layout selector the Image role, so accessibility services
 * announce it as a picture of the layout (its content description names the mode).
 */
fun markAsImage(receiver: SemanticsPropertyReceiver) {
    receiver.role = Role.Image
}
