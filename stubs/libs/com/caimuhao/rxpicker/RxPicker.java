/*
 * Stand-in for RxPicker (com.caimuhao:rxpicker), which no registry reachable here serves. Only
 * what the app calls is here.
 *
 * Instead of its own gallery screen it opens the system's picture picker (and, with camera(true),
 * offers the camera beside it) through a headless PickerFragment added to the calling activity.
 * The picked pictures are copied into the app's cache and emitted once, on the main thread, as
 * a list of ImageItems with those files' paths; the Observable then completes. If the user backs
 * out, or picks fewer than the minimum, nothing is emitted.
 */
package com.caimuhao.rxpicker;

import android.support.v4.app.FragmentActivity;

import com.caimuhao.rxpicker.bean.ImageItem;
import com.caimuhao.rxpicker.utils.RxPickerImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class RxPicker {

    /**
     * The loader given to init. The system picker draws its own thumbnails, so this stand-in
     * keeps the loader but has nothing to show with it.
     */
    private static RxPickerImageLoader imageLoader;

    private boolean single = true;
    private boolean camera;
    private int minCount = 1;
    private int maxCount = 9;

    public static void init(RxPickerImageLoader loader) {
        imageLoader = loader;
    }

    public static RxPicker of() {
        return new RxPicker();
    }

    /** true (the default): one picture; false: several, within limit. */
    public RxPicker single(boolean single) {
        this.single = single;
        return this;
    }

    /** true: the camera is offered beside the picker. */
    public RxPicker camera(boolean camera) {
        this.camera = camera;
        return this;
    }

    /** With single(false): at least min and at most max pictures. */
    public RxPicker limit(int min, int max) {
        this.minCount = min;
        this.maxCount = max;
        return this;
    }

    /** Opens the picker when subscribed to. */
    public Observable<List<ImageItem>> start(final FragmentActivity activity) {
        return Observable.create(new ObservableOnSubscribe<List<ImageItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageItem>> emitter) {
                PickerFragment fragment = new PickerFragment();
                fragment.setRequest(camera, single ? 1 : minCount, single ? 1 : maxCount, emitter);
                activity.getSupportFragmentManager().beginTransaction()
                        .add(fragment, PickerFragment.TAG)
                        .commitNow();
                fragment.pick();
            }
        });
    }
}
