package unnamed;

public final class CameraIds {
    private CameraIds() {
    }

    /** The text of a camera id. */
    public static String describe(String camera) {
        return "CameraId(value=" + camera + ")";
    }
}
