/*
 * Home screen that starts a count either from the camera or from one picked gallery image, and
 * shows the count history as a paged list. The camera and gallery listeners store the chosen mode
 * in cameraMode and open the target at once when permission is held; otherwise they slide in a
 * menu overlay. Tapping rootLayout hides that overlay and requests permission with code 11, and
 * the grant or activity-result callbacks then reopen whichever target cameraMode names. History
 * starts loading in initData, and each load-more raises pageNum. createObserver replaces the list
 * for page 1 and appends for any later page.
 */
package com.vallelia.counting.ui.fragment.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolin.countkit.ext.parseState
import com.dalnolin.countkit.util.ImageEngineProvider
import com.dalnolin.countkit.util.SelectorStyleProvider
import com.dalnolin.countkit.util.StatusBarUtil
import com.blankj.utilcode.util.ToastUtils
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.counting.R
import com.vallelia.counting.app.base.BaseFragment
import com.vallelia.counting.app.bean.HistoryBean
import com.vallelia.counting.appHistoryViewModel
import com.vallelia.counting.camera.CameraActivity
import com.vallelia.counting.databinding.FragmentHomeBinding
import com.vallelia.counting.ui.activity.CountActivity
import com.vallelia.counting.ui.activity.CountDetailsActivity
import com.vallelia.counting.ui.adapter.HistoryAdapter
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tools.permissions.library.DOPermissions

class HomeFragment : BaseFragment<BaseViewModel, FragmentHomeBinding>(),
    DOPermissions.DOPermissionsCallbacks {

    /**
     * Shared by the click listeners, the permission callbacks and onActivityResult: true means
     * camera and false means gallery, and it picks the action that runs once permission arrives.
     */
    var cameraMode: Boolean = true //拍照
    //若处于打开菜单的状态下点击返回键，则关闭菜单
    private var backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (binding.contentLayout.visibility == View.VISIBLE) {
                hideMenu()
            } else {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Built on first access, which is the setList call in initView. That first access attaches the
     * adapter to recyclerView and installs its listeners, so it must happen after binding exists.
     */
    private val historyAdapter: HistoryAdapter by lazy {
        HistoryAdapter().also { adapter ->
            binding.recyclerView.adapter = adapter
            adapter.setEmptyView(R.layout.item_history3)

            adapter.setOnItemClickListener { adapter, view, position ->
                val itemData = adapter.getItem(position) as HistoryBean
                val intent = Intent(requireContext(), CountDetailsActivity::class.java).apply {
                    putExtra(CountDetailsActivity.KEY_HISTORY,itemData)
                }
                startActivity(intent)
            }

            adapter.loadMoreModule.run {
                isAutoLoadMore = true
                // With this false, load-more does not fire when the first page does not fill the
                // screen.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    UMPostUtils.onEvent(requireContext(),"more_pages_to_see_the_history_number")
                    appHistoryViewModel.let { viewModel ->
                        viewModel.pageNum = viewModel.pageNum + 1
                        viewModel.loadHistory(false)
                    }
                }

            }
        }
    }

    private val cameraClickListener = View.OnClickListener {
        // Mode and title are set before the permission check, so the overlay and any later
        // callback act on this choice.
        cameraMode = true
        binding.permissionTitleTextView.setText(R.string.photograph)
        if(!DOPermissions.getInstance().hasPermission(requireContext(), Manifest.permission.CAMERA)){
            showMenu()
        }else{
            openCamera()
        }
    }

    private val galleryClickListener = View.OnClickListener {
        cameraMode = false
        binding.permissionTitleTextView.setText(R.string.gallery)
        if(!DOPermissions.getInstance().hasPermission(requireContext(),
                if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE)){
            showMenu()
        }else{
            openGallery()
        }
    }

    //隐藏菜单
    fun hideMenu() {
        backPressedCallback.isEnabled = false
        binding.run {
            // Skips the slide-out when the menu is already hidden; the view becomes GONE right
            // after the animation starts.
            if (contentLayout.visibility == View.VISIBLE) {
                //处于打开状态
                val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_out)
                contentLayout.startAnimation(animation)
                contentLayout.visibility = View.GONE
            }
        }
    }

    //显示菜单
    fun showMenu() {
        backPressedCallback.isEnabled = true
        binding.contentLayout.run {
            // An open menu is hidden first so the slide-in animation starts again from the closed
            // state.
            if (visibility == View.VISIBLE) {
                hideMenu()
            }
            //执行展开的动画
            val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.slide_in)
            startAnimation(animation)
            visibility = View.VISIBLE
        }
    }

    //打开相机
    fun openCamera() {
        UMPostUtils.onEvent(requireContext(),"take_pictures_count_click")
        startActivity(Intent(context, CameraActivity::class.java))
    }

    //打开相册
    fun openGallery(){
        UMPostUtils.onEvent(requireContext(),"number_of_pictures_click")
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectorUIStyle(SelectorStyleProvider.create())
            .setImageSpanCount(3)
            .isDisplayCamera(false)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(ImageEngineProvider.create())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // A null result returns without opening anything; single-selection mode means
                    // only the first item is read.
                    result ?: return
                    val pick: LocalMedia = result[0]
                    openCountActivity(pick.availablePath)
                }

                override fun onCancel() {
                }

            })
    }

    //打开计数界面
    private fun openCountActivity(uriString:String){
        val intent = Intent(context, CountActivity::class.java).apply {
            val uri = Uri.parse(uriString)
            putExtra(CountActivity.KEY_IMAGE_URI, uri)
            // The gallery path always sends false for this key.
            putExtra(CountActivity.KEY_RECOGNITION_TYPE, false)
        }
        startActivity(intent)
    }

    override fun initData() {
        // Registered with the fragment as lifecycle owner, so the callback is removed together
        // with the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // The true argument is used only for this first load; load-more calls pass false.
        appHistoryViewModel.loadHistory(true)
        // 主页面-查看历史记录数量
        UMPostUtils.onEvent(requireContext(),"home_page_view_the_number_of_historical_records")
    }

    override fun initView(bundle: Bundle?) {
        binding.thirdFrame.apply {
            // The top padding equals the status bar height so the content sits below it;
            // contentLayout gets the same top margin below.
            setPadding(0,StatusBarUtil.getStatusBarHeight(requireContext()),0,0)
        }
        binding.contentLayout.layoutParams.run {
            // The cast assumes contentLayout sits in a ConstraintLayout; assigning layoutParams
            // back makes the view apply the new margins.
            this as ConstraintLayout.LayoutParams
            setMargins(0, StatusBarUtil.getStatusBarHeight(requireContext()), 0, 0)
            binding.contentLayout.layoutParams = this
        }

        // This triggers the lazy adapter setup, and the empty list shows the item_history3 empty
        // view until data arrives.
        historyAdapter.setList(arrayListOf())
    }

    override fun initListener() {
        binding.run {
            firstTextView.setOnClickListener(cameraClickListener)
            firstView.setOnClickListener(cameraClickListener)

            thirdTextView.setOnClickListener(galleryClickListener)
            secondTextView.setOnClickListener(galleryClickListener)

            //已有权限则直接进入，否则申请权限
            rootLayout.setOnClickListener {
                hideMenu()
                // Camera mode asks for CAMERA plus image read access, while gallery mode asks only
                // for image read access. For example, on SDK 30 camera mode asks for CAMERA and
                // READ_EXTERNAL_STORAGE.
                val permissions = if (cameraMode) {
                    arrayOf(Manifest.permission.CAMERA,
                        if (Build.VERSION.SDK_INT < 33) Manifest.permission.READ_EXTERNAL_STORAGE
                        else Manifest.permission.READ_MEDIA_IMAGES)
                } else if (Build.VERSION.SDK_INT >= 33) {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                if (DOPermissions.getInstance().hasPermission(requireContext(), *permissions)) {
                    if (cameraMode) {
                        openCamera()
                    } else {
                        openGallery()
                    }
                } else {
                    // Code 11 is the value checked in onPermissionsGranted and onActivityResult.
                    DOPermissions.getInstance().requestPermissions(this@HomeFragment, "需要存储权限", 11, *permissions)
                }
            }
            thirdView.setOnClickListener {
                hideMenu()
            }
            //点击Overlay阻止事件传递
            contentLayout.setOnClickListener {

            }
        }
    }

    override fun createObserver() {
        appHistoryViewModel.historyResult.observe(this){
            parseState(it, { data->
                if (appHistoryViewModel.pageNum == 1) {
                    historyAdapter.setList(data)
                } else {
                    // 当前请求的条数不等于实际条数，显示footer
                    if (data.size < appHistoryViewModel.pageSize) {
                        historyAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        historyAdapter.loadMoreModule.loadMoreComplete()
                    }
                    historyAdapter.addData(data)
                }
            })
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A denial only shows a toast; cameraMode keeps its value, so a later tap retries the same
        // action.
        ToastUtils.showShort("获取权限失败")
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if(requestCode == 11){
            if(cameraMode){
                openCamera()
            }else{
                openGallery()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Hands the system result to DOPermissions, which this fragment implements callbacks for,
        // so the grant or denial can reach the methods above.
        DOPermissions.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for code 11 reruns the action that cameraMode selects, whatever the
        // resultCode is.
        if(requestCode == 11){
            if(cameraMode){
                openCamera()
            }else{
                openGallery()
            }
        }
    }

}
