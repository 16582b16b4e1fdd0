/*
 * Holds the Firebase dependencies read by the sibling Dagger factories: the app, the installations
 * API, and providers for remote config and transport. Each field is final and set once by the
 * constructor, with no null checks here. ConfigProvider and TracerProvider check for null the
 * values they return.
 */
package app.providers2;

import com.google.android.datatransport.TransportFactory;

import com.google.firebase.FirebaseApp;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import com.google.firebase.inject.Provider;

import com.google.firebase.installations.FirebaseInstallationsApi;

public final class Providers {
	public final FirebaseApp app;
	public final FirebaseInstallationsApi settings;
	public final Provider<RemoteConfigComponent> firstProvider;
	public final Provider<TransportFactory> secondProvider;

	public Providers(final FirebaseApp app, final FirebaseInstallationsApi settings,
		final Provider<RemoteConfigComponent> firstProvider, final Provider<TransportFactory> secondProvider) {
		this.app = app;
		this.settings = settings;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}
}
