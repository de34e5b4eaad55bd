package com.vallelia.counting.viewmodel

import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel

/** The main screen's view model; the screen keeps no state of its own here. */
class MainViewModel : BaseViewModel()
