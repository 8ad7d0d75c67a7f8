// Stand-in for Firebase's common registrar: turns the installer package name into a label for the library version list.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    // Spaces and slashes would break a "name/version" entry, so they become underscores.
    public static String safeValue(String installerPackageName) {
        return installerPackageName.replace(' ', '_').replace('/', '_');
    }
}
