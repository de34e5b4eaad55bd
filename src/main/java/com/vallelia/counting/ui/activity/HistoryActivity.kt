/*
 * Lists saved counting records one page at a time. initView requests the first page. The observer
 * on historyResult either replaces the list or appends to it, and tells the load-more module
 * whether more pages may follow. Reaching the end of the list triggers the load-more listener,
 * which raises pageNum and asks for the next page. pageNum in the view model is therefore the
 * shared cursor between each request and its display. Tapping a row opens CountDetailsActivity
 * with that record.
 */
package com.vallelia.counting.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalnolin.countkit.ext.parseState
import com.vallelia.counting.R
import com.vallelia.counting.app.base.BaseActivity
import com.vallelia.counting.app.bean.HistoryBean
import com.vallelia.counting.databinding.ActivityHistoryBinding
import com.vallelia.counting.ui.adapter.HistoryAdapter
import com.vallelia.counting.viewmodel.HistoryViewModel

class HistoryActivity : BaseActivity<HistoryViewModel, ActivityHistoryBinding>() {

    /**
     * This instance is the one that loads and publishes history, and both initView and the
     * observer use it.
     */
    private val historyViewModel: HistoryViewModel by lazy { HistoryViewModel() }

    /**
     * The adapter attaches itself to the RecyclerView on first access, which first happens when
     * the observer receives a result.
     */
    private val mHistoryAdapter: HistoryAdapter by lazy {
        HistoryAdapter().apply {
            binding.recyclerView.adapter = this
            setEmptyView(R.layout.layout_load_view)
            setOnItemClickListener { adapter, _, position ->
                Intent(this@HistoryActivity, CountDetailsActivity::class.java).apply {
                    putExtra(
                        CountDetailsActivity.KEY_HISTORY,
                        adapter.getItem(position) as HistoryBean
                    )
                    startActivity(this)
                }
            }
            loadMoreModule.run {
                checkDisableLoadMoreIfNotFullPage()
                isAutoLoadMore = true
                // Load-more is turned off when the first page does not fill the screen. Otherwise
                // it fires automatically when the list end is reached.
                isEnableLoadMoreIfNotFullPage = false
                setOnLoadMoreListener {
                    historyViewModel.run {
                        // The page number is raised before the request, so the observer sees a
                        // pageNum above 1 and appends.
                        pageNum = pageNum + 1
                        loadHistory(false)
                    }
                }

            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        historyViewModel.loadHistory(true)
    }

    override fun initListener() {
        binding.run {
            backIcon.setOnClickListener(::onBackClick)
        }
    }

    override fun createObserver() {
        historyViewModel.historyResult.run {
            observe(this@HistoryActivity) {
                parseState(it, { historyBeanList ->

                    if (historyBeanList.size < historyViewModel.pageSize) {
                        mHistoryAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mHistoryAdapter.loadMoreModule.loadMoreComplete()
                    }

                    // Page 1 replaces any rows already shown, and later pages are added after
                    // them.
                    if (historyViewModel.pageNum == 1) {
                        mHistoryAdapter.setList(historyBeanList)
                    } else {
                        mHistoryAdapter.addData(historyBeanList)
                    }

                })
            }
        }
    }

    private fun onBackClick(view: View){
        onBackPressed()
    }
}
