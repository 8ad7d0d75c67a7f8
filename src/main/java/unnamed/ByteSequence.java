package unnamed;

/** Bytes a ByteSource gives ahead without consuming them. */
public interface ByteSequence {
}
