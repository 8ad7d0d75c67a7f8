// Stand-in for a Play services API descriptor: its name.
package unnamed;

public final class ApiSpec {
    public final String name;

    public ApiSpec(String name, Object options, Object clientBuilder) {
        this.name = name;
    }
}
