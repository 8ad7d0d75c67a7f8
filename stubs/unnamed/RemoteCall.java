// Stand-in for a Play services remote call: the work a TaskCall does in the service.
package unnamed;

public interface RemoteCall {
    void run(ApiClient client);
}
