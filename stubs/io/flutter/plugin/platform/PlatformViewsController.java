// Stand-in for the Flutter engine's PlatformViewsController: the host shows no platform views, so its task does nothing.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public static void b(PlatformViewsController controller) {
    }
}
