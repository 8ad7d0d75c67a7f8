package unnamed;

/** Reads key parameters stored under a type URL. */
public final class ParamsReader {
    public final TypeUrlBytes typeUrl;

    public ParamsReader(TypeUrlBytes typeUrl) {
        this.typeUrl = typeUrl;
    }
}
