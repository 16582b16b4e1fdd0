/*
 * Holds one mutable LayoutCoordinates value in its public state field.
 */
package velrenix;

public final class VelreNixHolder {

    public androidx.compose.ui.layout.LayoutCoordinates state;
}
