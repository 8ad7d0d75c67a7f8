/*
 * Hands out the one shared InlineExecutor instead of making new ones.
 */
package unnamed;

public final class ExecutorUtil {
    private ExecutorUtil() {
    }

    public static InlineExecutor directExecutor() {
        return InlineExecutor.INSTANCE;
    }
}
