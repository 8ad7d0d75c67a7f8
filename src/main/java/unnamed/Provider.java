package unnamed;

import java.util.List;

/** What the font providers answered: a status (0 = ok, 1 = provider not trusted) and a FontInfo[] per request. */
public final class Provider {
    public final int statusCode;
    public final List fonts;

    public Provider(int statusCode, List fonts) {
        this.statusCode = statusCode;
        this.fonts = fonts;
    }
}
