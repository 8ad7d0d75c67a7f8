package unnamed;

/** Which stabilization modes a camera offers. */
public interface StabilizationSupport {
    boolean supportsVideoStabilization();

    boolean supportsPreviewStabilization();
}
