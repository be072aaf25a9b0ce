/*
 * Base activity for the image-search screens. onCreate stores the action bar so showActionBar and
 * hideActionBar can toggle it later. initOnCreate loads the UC web core with the key array,
 * getVersion reads the app version from the shared configuration manager, and updatePageProperties
 * sends properties to the statistics utility under this page's name. The other hooks return false
 * or do nothing, for subclasses to override.
 */
package com.alibaba.imagesearch;

import android.app.ActionBar;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebView;

import com.tmall.wireless.common.core.ITMConfigurationManager;
import com.tmall.wireless.module.TMActivity;
import com.tmall.wireless.util.TMStaUtil;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContext2;

public class ISBaseActivity extends TMActivity {
    private static final String UC_APP_KEY_DEBUG ="YOUR_UC_APP_KEY_DEBUG";
    private static final String UC_APP_KEY_RELEASE = "YOUR_UC_APP_KEY_RELEASE";
    /**
     * The debug and release keys are passed together to initUCLIb.
     */
    private static final String[] ucSdkAppKeys = {UC_APP_KEY_DEBUG, UC_APP_KEY_RELEASE};
	private String pageName = "ISBaseActivity";
	public ActionBar mActionBar;

	public boolean isEnableScan() {
		return false;
	}
    
    public boolean isEnableHot(){
    	return false;
    }
    
    /**
     * onCreate does not call this, so it has to be invoked explicitly.
     */
    public void initOnCreate(){
    	WVUCWebView.initUCLIb(ucSdkAppKeys, this);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActionBar returns null when the theme has no action bar, so the show and hide methods
		// check for null.
		mActionBar = getActionBar();
	}

	public String getVersion() {
		ITMConfigurationManager config = AppContext2.getInstance().getConfigurationManager();
		return config.getAppVersion();
	}
	
	public void showActionBar() {
		if(mActionBar != null) {
			mActionBar.show();
		}
	}
	public void hideActionBar() {
		if(mActionBar != null) {
			mActionBar.hide();
		}
	}
	/**
	 * By default no message is handled and false is returned.
	 */
	protected boolean handleMessageDelegate(int messageID, Object message) {
		return false;
	}

	protected void doEnterPageStatistic() {
	}

	/**
	 * The map must actually be a HashMap, or the cast throws ClassCastException.
	 */
	public void updatePageProperties(Map mapParams) {
		TMStaUtil.updatePageProperties(getPageName(), (HashMap) mapParams);
	}

	public void updateUTPageName(String lastPageName) {
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
}
