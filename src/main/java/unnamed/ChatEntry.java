package unnamed;

/** The message type of a repeated field of AutoReplyConfig. */
public final class ChatEntry {
}
