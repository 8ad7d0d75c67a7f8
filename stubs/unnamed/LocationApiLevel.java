// Stand-in for the Play services location API level.
package unnamed;

public final class LocationApiLevel {
    public static final int VALUE = 1;
}
