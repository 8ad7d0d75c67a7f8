/*
 * Loads typefaces from font providers synchronously and caches them. buildCacheKey turns the
 * requests and a style into a string key, and getFontSync checks typefaceCache under that key. On
 * a miss it fetches font info, folds the provider's status codes into one FontResult status, then
 * builds and caches the typeface. Static state also includes a single-thread executor, a lock
 * object and a RequestMap.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final TypefaceCache typefaceCache;
    public static final ThreadPoolExecutor fontExecutor;
    public static final Object fontLock;
    public static final RequestMap fontSyncQueue;

    static {
        typefaceCache = new TypefaceCache(16);

        NamedThreadFactory threadFactory = new NamedThreadFactory(1);

        TimeUnit mills = TimeUnit.MILLISECONDS;

        LinkedBlockingDeque workQueue = new LinkedBlockingDeque();

        // Core size 0 and max size 1 with an unbounded queue mean tasks run one at a time on at
        // most one thread, which ends after 10000 ms idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000L, mills, workQueue, threadFactory);

        executor.allowCoreThreadTimeOut(true);

        fontExecutor = executor;
        fontLock = new Object();
        fontSyncQueue = new RequestMap(0);
    }

    public static String buildCacheKey(int style, List providers) {
        StringBuilder builder = new StringBuilder();

        // Example: identifiers "a" and "b" with style 400 give "a-400;b-400", and an empty list
        // gives "". Each request gets its own style suffix, and ";" appears only between entries.
        for (int index = 0; index < providers.size(); ++index) {
            builder.append(((FontRequest) providers.get(index)).identifier);
            builder.append("-");
            builder.append(style);
            if (index < providers.size() - 1) {
                builder.append(";");
            }
        }

        return builder.toString();
    }

    public static FontResult getFontSync(String key, Context context, List providers, int style) {
        TypefaceCache cache = typefaceCache;

        // The outer finally closes this section on every return, including the cache hit and the
        // early error results.
        Tracing.beginSection("getFontSync");

        try {
            Typeface cached = (Typeface) cache.get(key);

            if (cached != null) {
                return new FontResult(cached);
            }

            Provider fetchResult;

            try {
                fetchResult = FontProviderHelper.fetchFonts(context, providers);
            } catch (PackageManager.NameNotFoundException e) {
                return new FontResult(-1);
            }

            List fontLists = fetchResult.fonts;
            int resultCode = fetchResult.statusCode;
            int status;

            // Provider status 0 inspects the first list: null or empty gives 1, and the first font
            // with a nonzero code gives that code if positive or -3 if negative. Provider status 1
            // gives -2, and any other gives -3. Fonts with codes 0, 0, 2 yield 2.
            if (resultCode == 0) {
                FontInfo[] fonts = (FontInfo[]) fontLists.get(0);
                if (fonts != null && fonts.length != 0) {
                    status = 0;
                    for (FontInfo font : fonts) {
                        int error = font.resultCode;
                        if (error != 0) {
                            if (error < 0) {
                                status = -3;
                            } else {
                                status = error;
                            }

                            break;
                        }
                    }
                } else {
                    status = 1;
                }
            } else if (resultCode == 1) {
                status = -2;
            } else {
                status = -3;
            }

            if (status != 0) {
                return new FontResult(status);
            }

            Typeface typeface;

            // Fallback chaining uses every list, but only on API 29 (Q) and later; otherwise only
            // the first list is used.
            if (fontLists.size() > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Tracing.beginSection("TypefaceCompat.createFromFontInfoWithFallback");

                try {
                    typeface = TypefaceCompatHelper.impl.createFromFontInfoWithFallback(context, fontLists, style);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontInfo[] fonts = (FontInfo[]) fontLists.get(0);
                Tracing.beginSection("TypefaceCompat.createFromFontInfo");

                try {
                    typeface = TypefaceCompatHelper.impl.createFromFontInfo(context, fonts, style);
                } finally {
                    Trace.endSection();
                }
            }

            // Only a built typeface is cached, so a null build, which returns -3, is tried again
            // on the next call with the same key.
            if (typeface != null) {
                cache.put(key, typeface);

                return new FontResult(typeface);
            }

            return new FontResult(-3);
        } finally {
            Trace.endSection();
        }
    }

}
