// Stand-in for the builder of a Play services task call.
package unnamed;

public final class TaskCallBuilder {
    public RemoteCall remoteCall;
    public Object runner;
    public Object[] features;
    public int methodKey;

    public TaskCall build() {
        return new TaskCall(remoteCall, runner);
    }
}
