// Stand-in for a Play services API descriptor (its name and options are not needed here).
package unnamed;

public final class ApiSpec {
    public ApiSpec(String name, Object options, Object clientBuilder) {
    }
}
