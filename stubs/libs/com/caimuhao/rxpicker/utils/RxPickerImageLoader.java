/*
 * Stand-in for the image loader interface of RxPicker (com.caimuhao:rxpicker), which no registry
 * reachable here serves. The app's GlideImageLoader implements it and hands it to RxPicker.init.
 */
package com.caimuhao.rxpicker.utils;

import android.widget.ImageView;

public interface RxPickerImageLoader {

    /** Shows the picture at path in imageView, scaled to width x height px. */
    void display(ImageView imageView, String path, int width, int height);
}
