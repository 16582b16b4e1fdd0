package records;

/**
 * Base of value classes that were records: subclasses define equality, hash and text from their
 * components.
 */
public abstract class RecordBase {

    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();
}
