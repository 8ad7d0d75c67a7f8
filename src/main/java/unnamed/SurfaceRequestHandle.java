package unnamed;

/** A request for a preview surface, with the configuration of the camera stream it serves. */
public final class SurfaceRequestHandle {
    public final Config config;

    public SurfaceRequestHandle(Config config) {
        this.config = config;
    }

    /** What the camera stream supports. */
    public static final class Config {
        public final boolean yuvSupported;

        public Config(boolean yuvSupported) {
            this.yuvSupported = yuvSupported;
        }

        public boolean isYuvSupported() {
            return yuvSupported;
        }
    }
}
