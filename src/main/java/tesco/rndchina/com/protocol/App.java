/*
 * Holds one application instance in a static field; getApp returns null until setApp has been
 * called.
 */
package tesco.rndchina.com.protocol;

import tesco.rndchina.com.MyApplication;

public class App {
    private static MyApplication app;

    public static void setApp(MyApplication application) {
        app = application;
    }

    public static MyApplication getApp() {
        return app;
    }

}
