/*
 * Shows the same-style search results passed in by the caller as a list under a title giving their
 * total count, and opens a tapped result's item URL in FEISWebviewActivity. onCreate parses the
 * raw result string from the intent bundle, finds the views, then wires an adapter that shares
 * this activity's ImagePoolBinder and Handler. The binder is destroyed in onDestroy, and the back
 * button just finishes.
 */
package com.cyrarex.feimagesearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.imagebinder.ImagePoolBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrarex.feimagesearch.imageupload.SearchApi;
import com.cyrarex.feimagesearch.model.ResultItemVO;
import com.cyrarex.feimagesearch.ui.FEISResultSameStyleListViewAdapter;
import com.cyrarex.imagesearch.utils.ResourceUtil;

import java.util.ArrayList;

public class FEISResultSameStyleActivity extends FEISBaseActivity implements Handler.Callback, View.OnClickListener{
    private static final String TAG = "FEISResultSameStyleActivity";
    
    public static final String KEY_BUNDLE_PARAM = "FEISResultSameStyleActivity.KEY_BUNDLE_PARAM";
    
    public static final String KEY_PARAM_RAW_RESULT = "FEISResultSameStyleActivity.KEY_PARAM_RAW_RESULT";
    public static final String KEY_PARAM_TOTAL_COUNT = "FEISResultSameStyleActivity.KEY_PARAM_TOTAL_COUNT";
    
    /**
     * Name under which this screen's ImagePoolBinder is created; the same binder is then handed to
     * the adapter.
     */
    private static final String STR_IMAGE_POOL_NAME = "FEISResultSameStyleActivity.STR_IMAGE_POOL_NAME";
    
    private TextView titleTextView;
    private ListView contentListView;
    private FEISResultSameStyleListViewAdapter contentListViewAdapter;
    
    private Button btnNavBack;
    private Handler messageHandler;
    private ImagePoolBinder imagePoolBinder;
    
    /**
     * Stays null when the bundle or its raw result string is missing, and the adapter is then
     * given null.
     */
    private ArrayList<ResultItemVO> rawResultItemVOs;
    /**
     * Taken from the bundle as given, independent of how many items were parsed; 0 when absent.
     */
    private int totalSameStyleCount = 0;
  
    private void initViews(){
        btnNavBack = (Button)findViewById(ResourceUtil.getIdByName(this, "feis_result_same_style_nav_btn_back", R.id.feis_result_same_style_nav_btn_back));
        btnNavBack.setOnClickListener(this);
        
        contentListView = (ListView)findViewById(ResourceUtil.getIdByName(this, "feis_result_same_style_detail_listview", R.id.feis_result_same_style_detail_listview));
        titleTextView = (TextView)findViewById(ResourceUtil.getIdByName(this, "feis_result_same_style_title_textview", R.id.feis_result_same_style_title_textview));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutIdByName(this, "feis_activity_result_same_style", R.layout.feis_activity_result_same_style));
        // The Handler uses this activity as its callback; since handleMessage returns false, any
        // message the adapter sends falls through to the Handler's own handling.
        messageHandler = new Handler(this);
        imagePoolBinder = new ImagePoolBinder(STR_IMAGE_POOL_NAME, this.getApplication(), 1, 0);
        
        // Without the bundle, the list and the count keep their defaults, null and 0.
        Bundle paramBundle = getIntent().getBundleExtra(KEY_BUNDLE_PARAM);
        if(paramBundle != null){
            String resultJsonString = paramBundle.getString(KEY_PARAM_RAW_RESULT);
            if(resultJsonString != null){
                rawResultItemVOs = SearchApi.parseSearchResultString(resultJsonString);
            }
            totalSameStyleCount = paramBundle.getInt(KEY_PARAM_TOTAL_COUNT, 0);
        }
        
        // Views must exist before the adapter setup below, which uses contentListView right away.
        initViews();
        
        contentListViewAdapter = new FEISResultSameStyleListViewAdapter(this);
        contentListViewAdapter.setImagePoolBinder(imagePoolBinder);
        contentListViewAdapter.setMessageHandler(messageHandler);
        contentListViewAdapter.setItemVOs(rawResultItemVOs);
        
        contentListView.setAdapter(contentListViewAdapter);
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read back from the parent view rather than the field; a null
                // adapter makes the tap do nothing.
                FEISResultSameStyleListViewAdapter resultListViewAdapter = (FEISResultSameStyleListViewAdapter)parent.getAdapter();
                if(resultListViewAdapter != null){
                    ResultItemVO selectedItem = (ResultItemVO)resultListViewAdapter.getItem(position);
                    // An item opens only with a non-empty itemUrl; a null item or an empty URL
                    // shows a centred toast instead.
                    if(selectedItem != null && ! TextUtils.isEmpty(selectedItem.itemUrl)){
                        Intent intent = new Intent(FEISResultSameStyleActivity.this, FEISWebviewActivity.class);
                        intent.putExtra("FEISWebviewActivity.KEY_PARAM_URL", selectedItem.itemUrl);
                        startActivity(intent);
                    }//if selectedItem
                    else{
                        Toast toast = Toast.makeText(FEISResultSameStyleActivity.this, "宝贝不存在或失效", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }//onItemClick
        });
        
        //set the title
        titleTextView.setText("在天猫为你找到以下" + Integer.toString(totalSameStyleCount) + "件同款商品:");
    }

    /**
     * The binder is destroyed before super.onDestroy and the field cleared, so a repeated call
     * does nothing.
     */
    @Override
    protected void onDestroy() {
        if(imagePoolBinder != null){
            imagePoolBinder.destroy();
            imagePoolBinder = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The id is resolved the same way as in initViews, so the comparison matches whichever id
        // the back button was found under.
        int btnNavBackId = ResourceUtil.getIdByName(this, "feis_result_same_style_nav_btn_back", R.id.feis_result_same_style_nav_btn_back);
        if(btnNavBackId == v.getId()){
            finish();
        }
    }
}
