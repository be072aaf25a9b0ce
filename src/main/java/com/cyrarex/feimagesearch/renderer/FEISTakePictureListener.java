/*
 * Callback that receives the bitmap produced by a renderer picture request.
 */
package com.cyrarex.feimagesearch.renderer;

import android.graphics.Bitmap;

public interface FEISTakePictureListener {

    void onPictureTake(Bitmap bmp);

}
