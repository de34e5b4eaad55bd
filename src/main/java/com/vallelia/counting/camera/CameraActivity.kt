package com.vallelia.counting.camera

import android.os.Bundle
import com.vallelia.counting.app.base.BaseActivity
import com.vallelia.counting.databinding.ActivityCameraBinding
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel

/** Hosts the camera screen, CameraFragment, in the layout's container. */
class CameraActivity : BaseActivity<BaseViewModel, ActivityCameraBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, CameraFragment.newInstance())
                .commit()
        }
    }
}
