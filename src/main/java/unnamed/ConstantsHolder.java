package unnamed;

public final class ConstantsHolder {
    public static final ValueHolder FALSE_VALUE;

    static {
        // Reading these fields makes sure their classes are initialized first.
        int defaultSize = SizeConstants.DEFAULT_SIZE;
        Object[] emptyElements = ArrayListHolder.EMPTY_ELEMENTS;
        new NamedContext("FIDO");
        // Assigned last, after the field reads and the NamedContext construction above.
        FALSE_VALUE = new ValueHolder(Boolean.FALSE);
    }
}
