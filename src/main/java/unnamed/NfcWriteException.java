package unnamed;

/** Writing a tag failed; the message is the channel's error code (gesperrt, zu_klein, nicht_ndef). */
public final class NfcWriteException extends Exception {
    public NfcWriteException(String code) {
        super(code);
    }
}
