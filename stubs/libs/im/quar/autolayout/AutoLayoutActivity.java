/*
 * Stand-in for AutoLayoutActivity of the AutoLayout library (im.quar:autolayout), which no
 * registry reachable here serves. The app only extends it and uses the support fragment
 * manager, so it is a plain FragmentActivity that scales nothing. The library's R class is
 * already in src/main/java/im/quar/autolayout/R.java.
 */
package im.quar.autolayout;

import android.support.v4.app.FragmentActivity;

public class AutoLayoutActivity extends FragmentActivity {

    public AutoLayoutActivity() {
    }
}
