/*
 * Entry node for a tree map that links nodes two ways at once. Left, right and parent, with a
 * height, form the balanced tree. Next and prev form a circular doubly linked list anchored at a
 * header node.
 */
package unnamed;

import java.util.Map;

public final class TreeMapNode implements Map.Entry {
    public TreeMapNode left;
    public TreeMapNode next;
    public TreeMapNode parent;
    public TreeMapNode prev;
    public TreeMapNode right;
    public Object value;
    public final Object key;
    public int height;

    public TreeMapNode(TreeMapNode parent, Object key, TreeMapNode next, TreeMapNode prev) {
        this.parent = parent;
        this.key = key;
        // A new node is a leaf, so its height starts at 1.
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // Splices this node between prev and next, which must be non-null; after header h in an
        // empty list, h and the new node point at each other both ways.
        prev.next = this;
        next.prev = this;
    }

    // Header node: an empty circular list
    public TreeMapNode() {
        this.key = null;
        this.prev = this;
        this.next = this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object thisKey = this.key;
        // Equal to any Map.Entry with an equal key and value, with null matching null, as the
        // Map.Entry contract requires.
        if (thisKey == null ? entry.getKey() == null : thisKey.equals(entry.getKey())) {
            Object thisValue = this.value;
            Object value = entry.getValue();
            if (thisValue == null ? value == null : thisValue.equals(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object obj = this.key;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.value;
        // XOR of the key and value hashes, with 0 for null, as Map.Entry requires.
        return hashCode ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        if (obj != null) {
            Object oldValue = this.value;
            this.value = obj;
            return oldValue;
        }
        EmptyCollectionErrors.rejectNull("value == null");
        return null;
    }

    @Override
    public final String toString() {
        return TextUtil.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
