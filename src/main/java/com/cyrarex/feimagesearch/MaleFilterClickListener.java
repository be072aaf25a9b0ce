/*
 * Switches the result screen's category filter to the male list on click. It mirrors the female
 * listener: it slides the indicator the other way, sets the boy icon on and the girl icon off, and
 * makes only the female button pressable. It then reloads the adapter with the male list and
 * stores queryGender 1.
 */
package com.cyrarex.feimagesearch;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import com.cyrarex.imagesearch.utils.ResourceUtil;

class MaleFilterClickListener implements View.OnClickListener {

	final FEISResultActivity activity;
	
	final int gender;
    final int translateDistance;
    final ImageView slideView;
    final ImageView girlIcon;
    final ImageView boyIcon;
    final Button femaleButton;
    final Button maleButton;
    
    MaleFilterClickListener(
        FEISResultActivity activity,
        int gender,
        int translateDistance,
        ImageView slideView,
        ImageView girlIcon,
        ImageView boyIcon,
        Button femaleButton,
        Button maleButton
    ) {
        this.activity = activity;
        
        this.gender = gender;
        this.translateDistance = translateDistance;
        this.slideView = slideView;
        this.girlIcon = girlIcon;
        this.boyIcon = boyIcon;
        this.femaleButton = femaleButton;
        this.maleButton = maleButton;
	}
    
	@Override
	public void onClick(View arg0) {
        TranslateAnimation animation = null;
        
        // A gender of 0 slides from 0 to translateDistance, and any other value slides from minus
        // translateDistance to 0; with 120 that is 0 to 120, or -120 to 0, the reverse of the
        // female paths.
        if (gender == 0)
            animation = new TranslateAnimation(0, translateDistance, 0, 0);
        else
            animation = new TranslateAnimation(-translateDistance, 0, 0, 0);
        
        animation.setDuration(200);
        // setFillAfter holds the indicator where the 200 ms slide ends.
        animation.setFillAfter(true);
        slideView.startAnimation(animation);
        
        girlIcon.setImageResource(ResourceUtil.getDrawableIdByName(activity, "feis_littlegirl_off", R.drawable.feis_littlegirl_off));
        boyIcon.setImageResource(ResourceUtil.getDrawableIdByName(activity, "feis_littleboy", R.drawable.feis_littleboy));
        femaleButton.setEnabled(true);
        // Disabling the male button stops a repeat click from replaying the slide.
        maleButton.setEnabled(false);
        
        activity.categoryFilterListItemVOs = activity.getMaleCategoryFilterListConfig();
        activity.categoryFilterListViewAdapter.setItemList(activity.categoryFilterListItemVOs);
        activity.categoryFilterListViewAdapter.notifyDataSetChanged();
        
        activity.queryGender = 1;
	}

}
