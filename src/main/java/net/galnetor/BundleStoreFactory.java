/*
 * Returns a PersistableBundle-backed store on Android 8.0 (API 26) and later, else a Bundle-backed
 * one.
 */
package net.galnetor;

import android.os.Build;

class BundleStoreFactory {

	static KeyValueBundle createStore() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return new PersistableBundleStore();
		}

		return new LegacyBundleStore();
	}
}
