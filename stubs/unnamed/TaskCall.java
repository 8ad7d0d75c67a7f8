// Stand-in for a Play services task call: the remote work and its method key.
package unnamed;

public final class TaskCall {
    public final RemoteCall remoteCall;
    public final Object runner;
    public final Object[] features;
    public final int methodKey;

    TaskCall(RemoteCall remoteCall, Object runner, Object[] features, int methodKey) {
        this.remoteCall = remoteCall;
        this.runner = runner;
        this.features = features;
        this.methodKey = methodKey;
    }
}
