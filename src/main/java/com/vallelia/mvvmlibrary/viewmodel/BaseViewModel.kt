package com.vallelia.mvvmlibrary.viewmodel

import androidx.lifecycle.ViewModel

/** The common parent of the app's view models. */
open class BaseViewModel : ViewModel()
