// Stand-in for the factory of Play services task calls.
package unnamed;

public final class TaskCalls {
    public static TaskCallBuilder builder() {
        return new TaskCallBuilder();
    }
}
