package unnamed;

public final class ProtoMessageWrapper extends ProtoMessageBase implements ProtoMessageMarker
{
    public ProtoMessageWrapper(ProtoMessageLite proto)
    {
        super(proto);
    }
}
