package unnamed;

/**
 * The content limits the car host offers as a car service (how many places a list may show).
 */
public final class ContentLimits {
    public final int placeList;

    public ContentLimits(int placeList) {
        this.placeList = placeList;
    }

    public final int placeListLimit() {
        return placeList;
    }
}
