/*
 * Hides the activity's resultDetail view and clears any animation on it, reaching the activity
 * through the owning DetailHideAnimationListener.
 */
package com.cyrarex.feimagesearch;

import android.view.View;

class ResultDetailHideRunnable implements Runnable {

	final DetailHideAnimationListener owner;
	
	ResultDetailHideRunnable(DetailHideAnimationListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {

		owner.activity.resultDetail.setVisibility(View.INVISIBLE);
        owner.activity.resultDetail.clearAnimation();
		
	}

}
