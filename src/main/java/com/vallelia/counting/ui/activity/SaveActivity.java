/*
 * Shows an image, given by URI in the launching intent, together with a count in two previews: one
 * with the count over the top and one with it at the bottom. The user picks one of them and saves
 * a snapshot of it to the photo album. initData fills both count labels and loads the image with
 * Glide; imageLoaded becomes true only when that load completes. The save button waits for
 * imageLoaded and then either calls saveImage at once or first requests write-storage permission,
 * in which case saveImage runs from onPermissionsGranted.
 */
package com.vallelia.counting.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dotools.umlibrary.UMPostUtils;
import com.vallelia.counting.app.base.BaseActivity;
import com.vallelia.counting.databinding.ActivitySaveBinding;
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel;
import com.tools.permissions.library.DOPermissions;

import java.io.IOException;
import java.util.List;

public final class SaveActivity extends BaseActivity<BaseViewModel, ActivitySaveBinding> implements DOPermissions.DOPermissionsCallbacks {
    /**
     * Intent extra keys; the launching code must put the image URI as a String and the count as an
     * int under these names.
     */
    private static final String KEY_COUNT = "com.vallelia.counting.ui.activity.SaveActivity.KEY_COUNT";
    private static final String KEY_IMAGE_URI = "com.vallelia.counting.ui.activity.SaveActivity.KEY_IMAGE_URI";
    public int count;
    /**
     * Set only by the Glide callback in initData; until then the save button refuses to save.
     */
    public boolean imageLoaded;
    public String imageUri;

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reached after the permission request started by the save button is granted.
        saveImage();
    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            this.imageUri = extras != null ? extras.getString(KEY_IMAGE_URI) : null;
            this.count = extras.getInt(KEY_COUNT);
        }
        ActivitySaveBinding binding = getBinding();
        // The top preview is selected by default, which is the same state saveImage checks to
        // decide which preview to capture.
        binding.topOption.setSelected(true);
        binding.topCount.setText(String.valueOf(this.count));
        binding.bottomCount.setText(String.valueOf(this.count));
        getBinding().contentLayout.setVisibility(View.VISIBLE);
        // The load is asynchronous; the callback may arrive after initListener has wired the save
        // button, which is why the button checks imageLoaded.
        Glide.with(this).asDrawable().load(this.imageUri).into(new SimpleTarget<Drawable>() {
            // Shows the loaded image in both previews
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageLoaded = true;
                // The same drawable goes into both image views, so either preview is complete
                // whichever option is chosen.
                Glide.with(SaveActivity.this).load(resource).into(getBinding().topImage);
                Glide.with(SaveActivity.this).load(resource).into(getBinding().bottomImage);
                getBinding().contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to DOPermissions is what leads it to call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        DOPermissions.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Captures the preview matching the selected option as a bitmap and saves it as a PNG. The
     * activity then finishes. On any failure the user is told, and the activity stays open.
     */
    public final void saveImage() {
        try {
            ActivitySaveBinding binding = getBinding();
            Bitmap bitmap;
            // The bottom preview is captured whenever the top option is not selected, because the
            // listeners keep exactly one of the two selected.
            if (binding.topOption.isSelected()) {
                UMPostUtils.INSTANCE.onEvent(this, "overlay_to_the_top_of_the_image_to_save_the_number_of_successes");
                bitmap = ImageUtils.view2Bitmap(binding.topPreview);
            } else {
                UMPostUtils.INSTANCE.onEvent(this, "the_number_of_saved_successes_attached_to_the_bottom_of_the_image");
                bitmap = ImageUtils.view2Bitmap(binding.bottomPreview);
            }
            // save2Album answers null when the image could not be written.
            if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) == null) throw new IOException("save2Album");
            ToastUtils.showLong("\u4fdd\u5b58\u6210\u529f");
            // The counting screen is closed as well, so once this activity finishes the user does
            // not land back on it.
            ActivityUtils.finishActivity(CountActivity.class);
            finish();
        } catch (Exception e) {
            LogUtils.e("Save image error");
            ToastUtils.showLong("\u4fdd\u5b58\u5931\u8d25");
        }
    }

    @Override
    public void initListener() {
        ActivitySaveBinding binding = getBinding();
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Each option click sets its own view selected and clears the other, so exactly one option
        // stays selected.
        binding.topOption.setOnClickListener(view -> {
            binding.topOption.setSelected(true);
            binding.bottomOption.setSelected(false);
        });
        binding.bottomOption.setOnClickListener(view -> {
            binding.topOption.setSelected(false);
            binding.bottomOption.setSelected(true);
        });
        binding.saveButton.setOnClickListener(view -> {
            if (!imageLoaded) {
                ToastUtils.showShort("\u56fe\u7247\u52a0\u8f7d\u4e2d");
                return;
            }
            // Storage permission is only requested below Android 10
            if (Build.VERSION.SDK_INT >= 29 || DOPermissions.getInstance().hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                saveImage();
            } else {
                // Request code 11 comes back to onPermissionsGranted, which ignores it and saves.
                DOPermissions.getInstance().requestPermissions(this, "\u4fdd\u5b58\u56fe\u7247\u9700\u8981\u5b58\u50a8\u6743\u9650", 11,
                        "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
    }
}
