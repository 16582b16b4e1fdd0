/*
 * Groups three integer keyframe tracks for vertices and in and out points with a closed flag. The
 * constructor takes inPoint and outPoint before vertex.
 */
package app.ink.animation;

import da.u_2;

public final class ShapeData {
    
    public final AlternateIntegerKeyframes vertex;
    public final AlternateIntegerKeyframes inPoint;
    public final AlternateIntegerKeyframes outPoint;
    
    public final u_2 closed;

    public ShapeData(AlternateIntegerKeyframes inPoint, AlternateIntegerKeyframes outPoint, AlternateIntegerKeyframes vertex, u_2 closed) {
        this.inPoint = inPoint;
        this.outPoint = outPoint;
        this.vertex = vertex;
        this.closed = closed;
    }

}
