package unnamed;

/** A preview session and the renderer that draws its frames. */
public final class PreviewSession {
    public final Renderer renderer;

    public PreviewSession(Renderer renderer) {
        this.renderer = renderer;
    }
}
