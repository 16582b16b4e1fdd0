/*
 * Declares an empty interface with no methods or constants.
 */
package app.topview;

public interface TopViewCallbacks {
}
