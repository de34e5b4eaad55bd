package com.vallelia.counting.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.vallelia.mvvmlibrary.base.activity.inflateBinding
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel

/**
 * The app's fragments: the view is the binding of the VB type argument; once it is created the
 * hooks run in the order initView, initListener, createObserver, initData.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(javaClass, inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initListener()
        createObserver()
        initData()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initListener() {}

    open fun createObserver() {}

    open fun initData() {}
}
