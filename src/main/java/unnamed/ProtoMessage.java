/*
 * Message whose dynamicMethod dispatches on an integer selector. Selector 1 returns the byte 1, 3
 * builds the RawMessageInfo describing the fields, 4 a fresh instance, 5 a MessageTemplate over
 * the default instance, and 6 the shared default. Any other selector returns null. The static
 * block registers DEFAULT_INSTANCE with ProtoMessageLite.
 */
package unnamed;

public final class ProtoMessage extends ProtoMessageLite implements ProtoMessageMarker {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    // The following fields are resolved by name through the message info.
    private int zzd;

    private int zzh;

    private int zzf = 1;


    private String zze = "";


    private boolean zzg;

    @Override
    public final Object dynamicMethod(
        int method,
        ProtoMessageLite arg1
    ) {
        switch (method) {
            case 1: {
                return (byte) 1;
            }
            case 3: {
                Object[] objects = {"", "", "", EnumVerifiers.FIELD_VERIFIER, "", ""};

                return new RawMessageInfo(ProtoMessage.DEFAULT_INSTANCE, "", objects);
            }
            case 4: {
                return new ProtoMessage();
            }
            case 5: {
                return new MessageTemplate(19, ProtoMessage.DEFAULT_INSTANCE);
            }
            case 6: {
                return ProtoMessage.DEFAULT_INSTANCE;
            }
        }
    
        return null;
    }

    static {
        ProtoMessageLite.registerDefaultInstance(
            ProtoMessage.class,
            ProtoMessage.DEFAULT_INSTANCE
        );
    }
}
