/*
 * Wraps an android.os.Bundle and forwards each call to it. Missing keys read as Bundle's defaults:
 * null for strings, 0 for numbers, or the given default for booleans.
 */
package net.galnetor;

import android.os.Bundle;

class LegacyBundleStore implements KeyValueBundle<Bundle> {
	private Bundle bundle;


	LegacyBundleStore() {
		bundle = new Bundle();
	}


	@Override
	public void putString(String key, String value) {
		bundle.putString(key, value);
	}


	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		return bundle.getBoolean(key, defaultValue);
	}


	@Override
	public void putLong(String key, Long value) {
		bundle.putLong(key, value);
	}


	@Override
	public Long getLong(String key) {
		return bundle.getLong(key);
	}


	@Override
	public Integer getInt(String key) {
		return bundle.getInt(key);
	}


	@Override
	public String getString(String key) {
		return bundle.getString(key);
	}


	@Override
	public boolean containsKey(String key) {
		return bundle.containsKey(key);
	}


	@Override
	public Bundle getBundle() {
		return bundle;
	}


	/**
	 * Keeps the caller's Bundle itself rather than a copy, so writes through this store show up in
	 * that Bundle.
	 */
	LegacyBundleStore(Bundle bundle) {
		this.bundle = bundle;
	}
}
