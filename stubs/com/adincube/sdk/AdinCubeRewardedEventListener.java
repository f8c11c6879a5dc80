// Stand-in for the AdinCube ad SDK (no registry serves it): no network, every request fills.
package com.adincube.sdk;

/**
 * The SDK's listener also declares onError.
 */
public abstract class AdinCubeRewardedEventListener {
	public abstract void onAdFetched();

	public abstract void onAdShown();

	public abstract void onAdCompleted();

	public abstract void onAdHidden();
}
