/*
 * Lets the RxPicker image picker load its pictures with Glide: each display call loads the path,
 * center-cropped, into the given view.
 */
package tesco.rndchina.com.util;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.caimuhao.rxpicker.utils.RxPickerImageLoader;

/**
 * Loads the picker's pictures with Glide.
 */
public class GlideImageLoader implements RxPickerImageLoader {

    @Override
    public void display(ImageView imageView, String path, int width, int height) {
        DrawableRequestBuilder<String> request = Glide.with(imageView.getContext()).load(path).centerCrop();
        // With a zero or negative size, Glide takes the size from the view itself.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(imageView);
    }
}
