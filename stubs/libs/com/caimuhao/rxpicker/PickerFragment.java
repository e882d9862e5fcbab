/*
 * Part of the stand-in for RxPicker (com.caimuhao:rxpicker), which no registry reachable here
 * serves. A fragment with no view that RxPicker.start adds to the calling activity: it starts the
 * system's picture picker, turns the result into ImageItems, hands them to the waiting
 * Observable and removes itself. Needs no manifest entry.
 */
package com.caimuhao.rxpicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.caimuhao.rxpicker.bean.ImageItem;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerFragment extends Fragment {

    static final String TAG = "rxpicker";
    private static final int REQUEST_PICK = 1;

    private boolean camera;
    private int minCount;
    private int maxCount;
    private ObservableEmitter<List<ImageItem>> emitter;

    void setRequest(boolean camera, int minCount, int maxCount, ObservableEmitter<List<ImageItem>> emitter) {
        this.camera = camera;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.emitter = emitter;
    }

    void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        if (camera) {
            // Without an output file the camera hands back a small picture in the "data" extra.
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent = Intent.createChooser(intent, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        List<ImageItem> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            items = readResult(data);
        }
        // The activity may have been made anew since the picker opened; then nobody is waiting.
        if (emitter != null) {
            if (items.size() >= Math.max(minCount, 1)) {
                emitter.onNext(items);
            }
            emitter.onComplete();
        }
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    private List<ImageItem> readResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }

        List<ImageItem> items = new ArrayList<>();
        String prefix = "rxpicker_" + System.currentTimeMillis() + "_";
        for (int i = 0; i < uris.size() && items.size() < maxCount; i++) {
            items.add(new ImageItem(copyToCache(uris.get(i), prefix + i + ".jpg")));
        }
        Object photo = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (uris.isEmpty() && photo instanceof Bitmap) {
            items.add(new ImageItem(saveToCache((Bitmap) photo, prefix + "camera.jpg")));
        }
        return items;
    }

    /**
     * Returns a file path for the picture at uri: a file: uri's own path, otherwise a copy in the
     * cache. A copy that fails is left missing or short, which the app takes for a bad picture.
     */
    private String copyToCache(Uri uri, String name) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(getContext().getCacheDir(), name);
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.w(TAG, "could not copy " + uri, e);
        }
        return file.getPath();
    }

    private String saveToCache(Bitmap bitmap, String name) {
        File file = new File(getContext().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w(TAG, "could not save the camera picture", e);
        }
        return file.getPath();
    }
}
