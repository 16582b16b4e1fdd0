// Stand-in for Firebase Remote Config (not served): the component Firebase Performance gets through a
// Provider; nothing here reads from it.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
