package velrenix;

public final class VelreNixHolder {

    /**
     * Public and mutable. Nothing in this class assigns it.
     */
    public d2.Node node;
}
