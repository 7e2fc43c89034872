package com.lordatro.changerpro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Settings for ads, the store link and the save folder.
 */
public class AdSettings {
	/** The store page that "more apps" opens. */
	public static String storeUrl = "market://search?q=photo%20editor";
	/** The folder under DCIM that the editor saves into. */
	public static String folderName = "BackgroundChanger";
	/** The web ad's base address, hidden from a reader; read through Act_Share.decrypt. */
	public static String encodedAdsUrl = "";

	/**
	 * Ads are shown only while the network is available.
	 */
	public static boolean shouldShowAds(Context context) {
		// Asked at each call, so it follows the current network.
		return isNetworkAvailable(context);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network.
		return info != null && info.isConnected();
	}
}
