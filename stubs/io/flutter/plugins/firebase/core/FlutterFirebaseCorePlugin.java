// Stand-in for the Firebase core Flutter plugin: its task runs on the Dart side, which the host does not run, so it does nothing here.
package io.flutter.plugins.firebase.core;

import unnamed.Completion;
import unnamed.CoreRequest;

public class FlutterFirebaseCorePlugin {
    public static void f(CoreRequest request, Completion completion, FlutterFirebaseCorePlugin plugin) {
    }
}
