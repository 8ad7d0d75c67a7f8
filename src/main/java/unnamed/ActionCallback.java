package unnamed;

/**
 * What a template calls when the host asks for fresh content.
 */
public interface ActionCallback {
}
