package unnamed;

public final class ImmutableSubList extends FrozenList {
  public final transient int offset;
  public final transient int length;
  public final FrozenList parentList;

  public ImmutableSubList(FrozenList list, int offset, int length) {
    super(5);
    this.parentList = list;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final Object get(int index) {
    IndexChecks.checkElementIndex(index, length);
    return parentList.get(index + offset);
  }

  @Override
  public final int arrayEnd() {
    return parentList.arrayStart() + offset + length;
  }

  @Override
  public final int arrayStart() {
    return parentList.arrayStart() + offset;
  }

  @Override
  public final Object[] backingArray() {
    return parentList.backingArray();
  }

  @Override
  public final int size() {
    return length;
  }

  @Override
  public final FrozenList subList(int fromIndex, int toIndex) {
    IndexChecks.checkPositionIndexes(fromIndex, toIndex, length);
    int off = offset;
    return parentList.subList(fromIndex + off, toIndex + off);
  }
}
