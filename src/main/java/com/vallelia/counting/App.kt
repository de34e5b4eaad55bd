package com.vallelia.counting

import com.vallelia.counting.viewmodel.HistoryViewModel

/**
 * app层级
 */
val appHistoryViewModel: HistoryViewModel by lazy { App.getHistoryViewModel() }
