/*
 * A plain enum of three value kinds with no state or behavior of its own.
 */
package unnamed;

public enum ValueKind {
    BYTE_STRING, MESSAGE, STRING
}
