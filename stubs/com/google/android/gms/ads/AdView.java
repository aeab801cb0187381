// Stand-in for Google Mobile Ads' AdView: it reaches no ad service and shows a loaded banner as a solid strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		// The request is ignored; the real AdView loads asynchronously.
		setBackgroundColor(0xFF1565C0);
	}
}
