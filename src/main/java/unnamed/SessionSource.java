package unnamed;

/** Where session events come from: the log channel they go to. */
public interface SessionSource {
    String getChannel();
}
