/*
 * Switches the result screen's category filter to the female list on click. It slides an indicator
 * image, sets the girl icon on and the boy icon off, and makes only the male button pressable. It
 * then reloads the filter adapter with the female list and stores queryGender 0 on the activity.
 */
package com.cyrarex.feimagesearch;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import com.cyrarex.imagesearch.utils.ResourceUtil;

class FemaleFilterClickListener implements View.OnClickListener {

	final FEISResultActivity activity;
	
	final int gender;
    final int translateDistance;
    final ImageView slideView;
    final ImageView girlIcon;
    final ImageView boyIcon;
    final Button femaleButton;
    final Button maleButton;
	
    FemaleFilterClickListener(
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
	public void onClick(View v) {
        TranslateAnimation animation = null;
        
        // The gender passed in picks the slide path. A value of 0 moves the indicator from
        // translateDistance back to 0, and any other value moves it from 0 to minus
        // translateDistance; with 120 that is 120 to 0, or 0 to -120.
        if (gender == 0)
            animation = new TranslateAnimation(translateDistance, 0, 0, 0);
        else
            animation = new TranslateAnimation(0, -translateDistance, 0, 0);
        
        animation.setDuration(200);
        // setFillAfter keeps the indicator at its end position once the 200 ms slide finishes,
        // instead of letting it snap back.
        animation.setFillAfter(true);
        slideView.startAnimation(animation);
        
        girlIcon.setImageResource(ResourceUtil.getDrawableIdByName(activity, "feis_littlegirl", R.drawable.feis_littlegirl));
        boyIcon.setImageResource(ResourceUtil.getDrawableIdByName(activity, "feis_littleboy_off", R.drawable.feis_littleboy_off));
        // A disabled button gets no clicks, so pressing female again does not replay the slide.
        femaleButton.setEnabled(false);
        maleButton.setEnabled(true);
        
        // The list is stored on the activity before the adapter is refreshed, so the activity and
        // the adapter refer to the same list.
        activity.categoryFilterListItemVOs = activity.getFemaleCategoryFilterListConfig();
        activity.categoryFilterListViewAdapter.setItemList(activity.categoryFilterListItemVOs);
        activity.categoryFilterListViewAdapter.notifyDataSetChanged();
        
        activity.queryGender = 0;
        
	}

}
