// Stand-in for the AdinCube ad SDK (no registry serves it): no network, every request fills.
package com.adincube.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerView extends View {
	AdinCubeBannerEventListener m_Listener;

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEventListener(AdinCubeBannerEventListener listener) {
		m_Listener = listener;
	}

	public void load() {
		// This always reports a load, while the SDK loads over the network and can report
		// onLoadError.
		AdinCube.post(() -> m_Listener.onAdLoaded(this));
	}
}
