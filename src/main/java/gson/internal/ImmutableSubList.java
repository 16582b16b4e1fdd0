/*
 * View over a window of a parent ImmutableList that shares the parent's backing array. offset
 * shifts indices into the parent and size bounds them. For example, with offset 2 and size 3 over
 * a parent starting at array index 0, get(0) reads parent index 2 and the array range runs from 2
 * to 5.
 */
package gson.internal;

public final class ImmutableSubList extends ImmutableList {

    public final ImmutableList parent;
    public final transient int offset;
    public final transient int size;

    public ImmutableSubList(ImmutableList list, int i, int j) {
        parent = list;
        offset = i;
        size = j;
    }

    @Override
    public final int internalArrayEnd() {
        return parent.internalArrayStart() + offset + size;
    }

    @Override
    public final int internalArrayStart() {
        return parent.internalArrayStart() + offset;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, size);
        return parent.get(i + offset);
    }

    @Override
    public final Object[] internalArray() {
        return parent.internalArray();
    }

    @Override
    public final ImmutableList subList(int i, int j) {
        Preconditions.checkPositionIndexes(i, j, size);
        // A nested sublist is taken from the parent with both bounds shifted by offset, so a view
        // of a view indexes the parent directly.
        return parent.subList(i + offset, j + offset);
    }

    @Override
    public final int size() {
        return size;
    }
}
