/*
 * Singleton Encoder. Loading the class builds formatter entries for Message.class tagged 1 through
 * 15, and encode never returns normally.
 */
package unnamed;

public final class EncoderRegistry implements Encoder {
    public static final EncoderRegistry INSTANCE;

    static {
        INSTANCE = new EncoderRegistry();
        // Fifteen build calls, one for each tag from 1 to 15, all with Strategy.DEFAULT, run once
        // when the class is first initialised.
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(1, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(2, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(3, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(4, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(5, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(6, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(7, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(8, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(9, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(10, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(11, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(12, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(13, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(14, Strategy.DEFAULT)));
        IdFormatter.build(IdFormatter.withTag(Message.class, new ClassEntry(15, Strategy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncodeSink encodeSink = (EncodeSink) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
