package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Lists made from arrays and single values. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A fixed-size list backed by the items. */
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return asList(items);
    }

    /** A read-only list of one item. */
    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> listOfSingle(T item) {
        return singletonList(item);
    }

    public static <T> List<T> singleList(T item) {
        return singletonList(item);
    }

    /** A new, changeable list holding the items. */
    public static <T> ArrayList<T> newArrayList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> ArrayList<T> toList(T[] items) {
        return newArrayList(items);
    }

    /** An index counted past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void indexOverflow() {
        throwIndexOverflow();
    }
}
