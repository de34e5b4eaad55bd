package com.vallelia.counting.app.base

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.vallelia.counting.databinding.DialogLoadingBinding
import com.vallelia.mvvmlibrary.base.activity.inflateBinding
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel

/**
 * The app's activities: the content is the binding of the VB type argument; the hooks run after it
 * is set, in the order initView, initListener, createObserver, initData.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    open val layoutId: Int = 0

    private var loading: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(javaClass, layoutInflater)
        setContentView(binding.root)
        initView(savedInstanceState)
        initListener()
        createObserver()
        initData()
        initData(savedInstanceState)
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initListener() {}

    open fun createObserver() {}

    open fun initData() {}

    open fun initData(bundle: Bundle?) {}

    /** Shows the loading dialog until [hide]; the user cannot dismiss it. */
    fun showLoading() {
        if (loading?.isShowing == true) return
        loading = Dialog(this).apply {
            setContentView(DialogLoadingBinding.inflate(layoutInflater).root)
            setCancelable(false)
            show()
        }
    }

    fun hide() {
        loading?.dismiss()
        loading = null
    }
}
