// Stand-in helper for the dtcommon privacy pages: builds their title-and-notice layout.
package com.dotools.dtcommon.privacy;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

final class StandInPage {
    private StandInPage() {
    }

    /** Shows the title as window title and heading, then a notice that the real page is absent. */
    static void show(Activity activity, String title) {
        activity.setTitle(title);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        TextView heading = new TextView(activity);
        heading.setText(title);
        heading.setTextSize(20);
        heading.setTextColor(Color.BLACK);
        TextView notice = new TextView(activity);
        notice.setText("此页面为占位页面，代替正式的" + title + "内容，不访问网络。");
        notice.setTextColor(Color.DKGRAY);
        notice.setPadding(0, padding, 0, 0);
        root.addView(heading);
        root.addView(notice);
        activity.setContentView(root);
    }
}
