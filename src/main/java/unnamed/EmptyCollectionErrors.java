package unnamed;

import java.util.NoSuchElementException;

/** Throws for a read past the end of a collection or iterator, and for a rejected null. */
public final class EmptyCollectionErrors {
    private EmptyCollectionErrors() {
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwExhausted() {
        throw new NoSuchElementException();
    }

    public static void raise() {
        throw new NoSuchElementException();
    }

    public static void rejectNull(String message) {
        throw new NullPointerException(message);
    }
}
