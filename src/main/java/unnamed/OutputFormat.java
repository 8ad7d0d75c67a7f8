package unnamed;

/** Pixel format of a preview output. */
public enum OutputFormat {
    DEFAULT,
    YUV
}
