package keys;

/** A key of a built keyboard. */
public interface Key {
}
