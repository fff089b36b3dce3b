/*
 * Stand-in for Play services' open-source licences screen (play-services-oss-licenses, which Maven
 * Central does not serve): the members the app calls. A plain activity that shows the title the app
 * set before starting it; the licence list itself is not rebuilt.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;

public class OssLicensesMenuActivity extends Activity {
    private static String activityTitle;

    /** The title of the next licences screen to open. */
    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
    }
}
