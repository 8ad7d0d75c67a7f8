/*
 * Resolves each FontRequest's content provider, checks that it belongs to the requested package,
 * and queries it for matching fonts, so that each request gets one FontInfo array. The result is a
 * Provider with code 0 once every request is done, or with code 1 and only the arrays gathered so
 * far at the first package mismatch. An authority with no provider throws NameNotFoundException.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Asks the font providers of the requests for their fonts. */
public final class FontProviderHelper {
    private FontProviderHelper() {
    }

    public static Provider fetchFonts(Context context, List providers) throws PackageManager.NameNotFoundException {
        ArrayList result = new ArrayList();
        for (Object item : providers) {
            FontRequest request = (FontRequest) item;
            ProviderInfo info = context.getPackageManager().resolveContentProvider(request.authority, 0);
            if (info == null) {
                throw new PackageManager.NameNotFoundException("No package found for authority: " + request.authority);
            }
            if (!info.packageName.equals(request.packageName)) {
                return new Provider(1, result);
            }
            result.add(query(context, request));
        }
        return new Provider(0, result);
    }

    private static FontInfo[] query(Context context, FontRequest request) {
        Uri base = new Uri.Builder().scheme("content").authority(request.authority).build();
        Uri files = base.buildUpon().appendPath("file").build();
        ArrayList<FontInfo> fonts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(base,
                new String[] {"_id", "file_id", "font_weight", "font_italic", "result_code"},
                "query = ?", new String[] {request.query}, null)) {
            // A null cursor leaves the list empty, so the method returns an empty array.
            while (cursor != null && cursor.moveToNext()) {
                // A row without a file_id uses its own _id under the base URI; otherwise the file
                // id is appended to the file path.
                long fileId = cursor.isNull(1) ? -1 : cursor.getLong(1);
                Uri uri = fileId == -1 ? ContentUris.withAppendedId(base, cursor.getLong(0)) : ContentUris.withAppendedId(files, fileId);
                // A missing weight defaults to 400, a missing italic flag to false, and a missing
                // result code to 0.
                fonts.add(new FontInfo(uri, cursor.isNull(2) ? 400 : cursor.getInt(2), !cursor.isNull(3) && cursor.getInt(3) == 1, cursor.isNull(4) ? 0 : cursor.getInt(4)));
            }
        }
        return fonts.toArray(new FontInfo[0]);
    }
}
