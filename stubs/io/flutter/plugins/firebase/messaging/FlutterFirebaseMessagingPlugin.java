// Stand-in for the Firebase messaging Flutter plugin: its tasks serve the Dart side, which the host does not run, so they do nothing here.
package io.flutter.plugins.firebase.messaging;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import unnamed.Completion;
import unnamed.Task;

public class FlutterFirebaseMessagingPlugin {
    public static void a(Map arguments, Completion completion) {
    }

    public static void c(Map arguments, Completion completion) {
    }

    public static void e(Map arguments, Completion completion) {
    }

    public static void m(Map arguments, Completion completion) {
    }

    public static void p(FlutterFirebaseMessagingPlugin plugin, Map arguments, Completion completion) {
    }

    public static void q(FlutterFirebaseMessagingPlugin plugin, MethodChannel.Result result, Task task) {
    }
}
