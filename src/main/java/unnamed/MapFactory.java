package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a map from pairs (key first, value second), in their order; a later pair replaces an earlier key. */
public final class MapFactory {
    private MapFactory() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<K, V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(pairs.length * 2);
        for (Pair<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    @SafeVarargs
    public static <K, V> Map<K, V> of(Pair<K, V>... pairs) {
        return mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> fromPairs(Pair<K, V>... pairs) {
        return mapOf(pairs);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> create(Pair<K, V>... pairs) {
        return mapOf(pairs);
    }
}
