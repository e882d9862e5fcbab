/*
 * Stand-in for ImageItem of RxPicker (com.caimuhao:rxpicker), which no registry reachable here
 * serves. One picked picture, as a path to a file on this device.
 */
package com.caimuhao.rxpicker.bean;

public class ImageItem {

    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
