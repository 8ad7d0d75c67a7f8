package unnamed;

/** Writes key parameters of the given class. */
public final class ParamsWriter {
    public final Class<?> parametersClass;

    public ParamsWriter(Class<?> parametersClass) {
        this.parametersClass = parametersClass;
    }
}
