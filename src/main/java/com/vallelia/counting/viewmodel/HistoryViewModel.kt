package com.vallelia.counting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dalnolin.countkit.CountKit
import com.vallelia.counting.app.bean.HistoryBean
import com.vallelia.mvvmlibrary.viewmodel.BaseViewModel
import org.litepal.LitePal

/**
 * Saved counts, read in pages of [pageSize], newest first. Each load publishes that page alone;
 * the list decides from [pageNum] whether it replaces (page 1) or appends.
 */
class HistoryViewModel : BaseViewModel() {

    val historyResult = MutableLiveData<Result<List<HistoryBean>>>()

    /** The page the next load reads, from 1. */
    var pageNum = 1

    val pageSize = 10

    /** Loads page [pageNum], or page 1 when [refresh]. */
    fun loadHistory(refresh: Boolean) {
        if (refresh) {
            pageNum = 1
        }
        historyResult.value = runCatching {
            LitePal.order("time desc").limit(pageSize).offset((pageNum - 1) * pageSize).find(HistoryBean::class.java)
        }
    }

    /** Stores one count (the number of [items]) and shows the history again from its first page. */
    fun saveHistory(items: List<CountKit.CountItem>, imagePath: String, time: Long) {
        HistoryBean(count = items.size, time = time, imageUrl = imagePath).save()
        loadHistory(true)
    }
}
