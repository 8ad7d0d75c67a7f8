/*
 * Builder that passes the wrapped ProtoMessageLite straight to MessageBuilder.
 */
package unnamed;

public final class ProtoMessageWrapper extends MessageBuilder implements ProtoMessageMarker
{
    public ProtoMessageWrapper(ProtoMessageLite proto)
    {
        super(proto);
    }
}
