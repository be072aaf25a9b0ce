/*
 * Abstract base for URL filters that keeps a list of URLFilterinterface checks and reports results
 * by posting messages to an optional Handler; subclasses fill the list and decide how doFilter
 * results are used.
 */
package com.cyrarex.feimagesearch.ui.webview.urlfilter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public abstract class UrlFilter {

    /** Handler that receives the filter's messages */
    protected Handler handler;

    protected final List<URLFilterinterface> filters = new ArrayList<URLFilterinterface>();

    /**
     * Constructs UrlFilter
     * 
     * */
    public UrlFilter(Handler handler){
        this.handler = handler;
    }
    
    /**
     * Drops the message when no handler was given.
     */
    public void postMessage(Message msg){
        if(handler != null)
            handler.sendMessage(msg);
    }

    /**
     * Filter applied to a URL being loaded
     * 
     * */
    public interface URLFilterinterface {
        boolean doFilter(Context context, String loadUrl);
    }
}
