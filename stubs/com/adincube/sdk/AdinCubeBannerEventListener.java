// Stand-in for the AdinCube ad SDK (no registry serves it): no network, every request fills.
package com.adincube.sdk;

public interface AdinCubeBannerEventListener {
	/**
	 * The SDK version also declares onLoadError.
	 */
	void onAdLoaded(BannerView view);
}
