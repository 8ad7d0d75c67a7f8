// Stand-in for androidx's IconCompat: an icon by type (1 bitmap, 2 resource, 4 URI, 5 adaptive bitmap, 6 adaptive URI) and its source.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;

import java.io.InputStream;

public class IconCompat {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    public int mType;
    public Object mObj1;
    public int mInt1;

    public IconCompat(int type) {
        mType = type;
    }

    // A resource icon: the package in mObj1, the id in mInt1.
    public static IconCompat createWithResource(Resources resources, String pkg, int resId) {
        IconCompat icon = new IconCompat(2);
        icon.mObj1 = pkg;
        icon.mInt1 = resId;
        return icon;
    }

    // Opens a URI icon's source (mObj1 holds the URI); null when it cannot be opened.
    public InputStream getUriInputStream(Context context) {
        try {
            return context.getContentResolver().openInputStream(Uri.parse(String.valueOf(mObj1)));
        } catch (Exception e) {
            return null;
        }
    }
}
