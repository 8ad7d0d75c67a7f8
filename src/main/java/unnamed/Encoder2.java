package unnamed;

/** The same encoder under another name. */
public interface Encoder2 extends Encoder {
}
