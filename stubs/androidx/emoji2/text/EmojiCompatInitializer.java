// Stand-in for androidx's EmojiCompatInitializer: only named as the owner of the emoji start-up observer.
package androidx.emoji2.text;

public class EmojiCompatInitializer {
}
