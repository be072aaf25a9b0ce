/*
 * Entry activity that routes by the path of the intent's data URI. With no URI or the index path
 * it launches capture search, and with the makeup path it passes the URI's query to the magic
 * mirror launcher. Any other path launches nothing.
 */
package com.cyrarex.feimagesearch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.MagicMirrorLauncher;
import unnamed.SearchLauncher;

public class FEISJSBridgeEnterActivity extends FEISBaseActivity {

    private static final String TAG = "FEISJSBridgeEnterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Guards against a null intent as well as an intent with no data.
        Uri uri = intent == null ? null : intent.getData();

        if( uri == null){
            showCapturePage();
        }else{
            String path = uri.getPath();
            // TextUtils.equals treats a null path as unequal, not as an error.
            if( TextUtils.equals(path, "/tusou/makeup.html")){
                showMirrorPage( uri);
            }else if( TextUtils.equals( path, "/tusou/index.html")){
                showCapturePage();
            }
        }
    }

    private void showMirrorPage( Uri uri){
        String query = uri.getQuery();
        boolean ret = MagicMirrorLauncher.launchMagicMirror( query, this);
        // The activity finishes only if the mirror launch reports success; otherwise it stays
        // open.
        if( ret){
            finish();
        }
    }

    private void showCapturePage(){
        SearchLauncher.launchSearch( this);
    }

}
