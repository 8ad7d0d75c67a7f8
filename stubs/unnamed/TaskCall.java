// Stand-in for a Play services task call: the remote work (or the runner that answers a read).
package unnamed;

public final class TaskCall {
    public final RemoteCall remoteCall;
    public final Object runner;

    TaskCall(RemoteCall remoteCall, Object runner) {
        this.remoteCall = remoteCall;
        this.runner = runner;
    }
}
