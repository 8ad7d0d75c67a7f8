package unnamed;

import java.util.function.IntPredicate;

/** Which numbers an enum field of a lite message takes. */
public final class EnumVerifiers {
    /** ProtoMessage's enum field: its enum's numbers are not in the code, so every number passes. */
    public static final IntPredicate FIELD_VERIFIER = number -> true;
}
