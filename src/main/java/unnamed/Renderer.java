package unnamed;

/** Draws the camera input into an output of the chosen format. */
public final class Renderer {
    // the thread or object that may use the renderer; null once it is detached
    public Object owner;
    // true while the renderer is usable, false once released
    public boolean state = true;
    public OutputFormat outputFormat = OutputFormat.DEFAULT;
    public Object currentInput;
    // the input and format the output is set up for
    public Object configuredInput;
    public OutputFormat configuredFormat;

    public Renderer(Object owner) {
        this.owner = owner;
    }

    public void reconfigure(Object input) {
        this.configuredInput = input;
        this.configuredFormat = this.outputFormat;
    }
}
