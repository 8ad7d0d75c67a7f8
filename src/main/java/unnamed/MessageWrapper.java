/*
 * MessageBuilder subclass that passes its message straight to the superclass constructor.
 */
package unnamed;

public final class MessageWrapper
extends MessageBuilder {
    public MessageWrapper(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
