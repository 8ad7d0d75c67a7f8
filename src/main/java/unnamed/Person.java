/*
 * Collects a conversation person's fields and copies each one into a platform android.app.Person
 * through its builder, which exists only from API 28.
 */
package unnamed;

import android.graphics.drawable.Icon;

/** A person of a conversation (Android's Person from API 28). */
public final class Person {
    public CharSequence name;
    public Icon icon;
    public String uri;
    public String key;
    public boolean isBot;
    public boolean isImportant;

    public android.app.Person toPerson() {
        return new android.app.Person.Builder().setName(name).setIcon(icon).setUri(uri).setKey(key)
                .setBot(isBot).setImportant(isImportant).build();
    }
}
