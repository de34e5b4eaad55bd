// Stand-in for com.dotools.dtcommon.privacy.AgreementActivity: the user agreement page, shown as a local placeholder.
package com.dotools.dtcommon.privacy;

import android.app.Activity;
import android.os.Bundle;

public class AgreementActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StandInPage.show(this, "用户协议");
    }
}
