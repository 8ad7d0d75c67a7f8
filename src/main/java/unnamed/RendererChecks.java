/*
 * Static guards that throw IllegalStateException before a renderer is changed: one when an owner
 * is required but missing, one when the renderer is no longer usable.
 */
package unnamed;

/** Checks made before a renderer is changed. */
public final class RendererChecks {
    private RendererChecks() {
    }

    /**
     * With required false, a null owner passes.
     */
    public static void checkOwner(Object owner, boolean required) {
        if (required && owner == null) {
            throw new IllegalStateException("Renderer has no owner");
        }
    }

    public static void checkState(boolean usable) {
        if (!usable) {
            throw new IllegalStateException("Renderer is released");
        }
    }
}
