// Stand-in for com.dotools.dtcommon.privacy.PrivacyPolicyActivity: the privacy policy page, shown as a local placeholder.
package com.dotools.dtcommon.privacy;

import android.app.Activity;
import android.os.Bundle;

public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StandInPage.show(this, "隐私政策");
    }
}
