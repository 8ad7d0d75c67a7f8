package unnamed;

import android.content.Context;

/** A font asked of a font provider (authority and package) by a query; identifier names it in caches. */
public final class FontRequest {
    public final Context source;
    public final String authority;
    public final String packageName;
    public final String query;
    public final String identifier;

    public FontRequest(Context source, String authority, String packageName, String query) {
        this.source = source;
        this.authority = authority;
        this.packageName = packageName;
        this.query = query;
        this.identifier = authority + "-" + packageName + "-" + query;
    }
}
