/*
 * Settings screen whose back icon closes it and whose two rows open the agreement and
 * privacy-policy screens.
 */
package com.vallelia.counting.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dotools.dtcommon.privacy.AgreementActivity;
import com.dotools.dtcommon.privacy.PrivacyPolicyActivity;
import com.vallelia.counting.app.base.BaseActivity;
import com.vallelia.counting.databinding.ActivitySettingBinding;
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel;

public final class SettingActivity extends BaseActivity<BaseViewModel, ActivitySettingBinding> {
    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initListener() {
        // onBackPressed is used instead of finish, so the usual back handling applies.
        getBinding().backIcon.setOnClickListener(view -> onBackPressed());
        // Both screens come from a shared library and take no extras.
        getBinding().agreement.setOnClickListener(view -> startActivity(new Intent(this, AgreementActivity.class)));
        getBinding().privacyPolicy.setOnClickListener(view -> startActivity(new Intent(this, PrivacyPolicyActivity.class)));
    }
}
