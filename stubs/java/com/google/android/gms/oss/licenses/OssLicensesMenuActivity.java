// Stand-in for OssLicensesMenuActivity of com.google.android.gms:play-services-oss-licenses (not
// served here): a plain screen listing the libraries the app is built with and their licences.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {

    /** The app's libraries, one "name: licence" line each. */
    static final String[] LIBRARIES = {
        "AndroidX (AppCompat, Fragment, Lifecycle, Navigation, RecyclerView, Media3): Apache License 2.0",
        "Material Components for Android: Apache License 2.0",
        "Dagger and Hilt: Apache License 2.0",
        "Kotlin standard library and kotlinx.coroutines: Apache License 2.0",
        "Glide: BSD, part MIT and Apache License 2.0",
        "Gson: Apache License 2.0",
        "Retrofit: Apache License 2.0",
        "OkHttp: Apache License 2.0",
        "Apollo Kotlin: MIT License",
        "PubNub Java SDK: MIT License",
        "Joda-Time: Apache License 2.0",
        "SLF4J: MIT License",
    };

    private static String activityTitle = "Open source licenses";

    /** Sets the title the screen shows, as the library's own setActivityTitle does. */
    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(activityTitle);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
