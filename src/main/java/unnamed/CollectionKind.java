/*
 * Three shapes a value can take: a map, a vector or a scalar.
 */
package unnamed;

public enum CollectionKind {
    MAP, VECTOR, SCALAR
}
