// Stand-in for Firebase Installations (not served): the installations API handed to Firebase
// Performance's dependency bundle; nothing here calls it.
package com.google.firebase.installations;

public interface FirebaseInstallationsApi {
}
