package app.providers2;

import dn.Subscriber;

import lq.FirebaseApp;

import ps.KeyboardPanel;

import sr.Provider;

import tr.Settings;

/**
 * Bundle of dependencies shared by the factories below; every field is final and assigned once in
 * the constructor.
 */
public final class Providers {
	public final FirebaseApp app;
	public final Settings settings;
	public final Provider<KeyboardPanel> firstProvider;
	public final Provider<Subscriber> secondProvider;

	public Providers(final FirebaseApp app, final Settings settings,
		final Provider<KeyboardPanel> firstProvider, final Provider<Subscriber> secondProvider) {
		this.app = app;
		this.settings = settings;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}
}
