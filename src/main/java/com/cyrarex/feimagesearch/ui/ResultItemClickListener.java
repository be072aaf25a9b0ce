/*
 * Turns a click on a result view into a handler message that carries the item bound when the
 * listener was built.
 */
package com.cyrarex.feimagesearch.ui;

import android.view.View;
import com.cyrarex.feimagesearch.model.ResultItemVO;

class ResultItemClickListener implements View.OnClickListener {
    final FEISResultListViewAdapter adapter;
    final ResultItemVO item;

    ResultItemClickListener(FEISResultListViewAdapter adapter, ResultItemVO resultItemVO) {
        this.adapter = adapter;
        item = resultItemVO;
    }

    @Override
    public void onClick(View v) {
        // The item goes as the message object under code 12288; sendToTarget queues it on the
        // adapter's handler.
        adapter.messageHandler.obtainMessage(
                12288, item).sendToTarget();
    }
}
