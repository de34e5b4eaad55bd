package com.vallelia.mvvmlibrary.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * An activity whose content is the view binding named by its VB type argument, made with that
 * binding class's inflate(LayoutInflater).
 */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewBind: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBind = inflateBinding(javaClass, layoutInflater)
        setContentView(mViewBind.root)
        initView(savedInstanceState)
        initListener()
        initObserver()
        initData()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun initListener()

    abstract fun initObserver()

    abstract fun showMessage(message: String)
}

/**
 * Inflates the ViewBinding type argument of the nearest generic superclass of [type], unattached to
 * [parent]. The binding is the second type argument, after the view model.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(type: Class<*>, inflater: LayoutInflater, parent: ViewGroup? = null): VB {
    var current: Class<*> = type
    while (current.genericSuperclass !is ParameterizedType) {
        current = current.superclass
    }
    val binding = (current.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
    return binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, inflater, parent, false) as VB
}
