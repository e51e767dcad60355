/*
 * Wraps an android.os.PersistableBundle and forwards each call to it. BundleStoreFactory picks it
 * on API 26 and later. Missing keys read as null for strings and 0 for numbers.
 */
package net.galnetor;

import android.os.PersistableBundle;

class PersistableBundleStore implements KeyValueBundle<PersistableBundle> {
	private PersistableBundle bundle;


	PersistableBundleStore() {
		bundle = new PersistableBundle();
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
	public PersistableBundle getBundle() {
		return bundle;
	}


	/**
	 * Keeps the given PersistableBundle itself rather than a copy, so reads and writes act on the
	 * caller's object.
	 */
	PersistableBundleStore(PersistableBundle bundle) {
		this.bundle = bundle;
	}
}
