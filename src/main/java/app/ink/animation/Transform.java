/*
 * Five untyped, mutable slots for anchor, position, scale, rotation and opacity.
 */
package app.ink.animation;

public final class Transform {

    public Object anchor;
    public Object position;
    public Object scale;
    public Object rotation;
    public Object opacity;

}
