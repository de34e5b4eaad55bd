/*
 * Binds HistoryBean records into rows of the item_history layout, each showing the count, the
 * record time, and a thumbnail. It also implements LoadMoreModule, so the list can page in more
 * records.
 */
package com.vallelia.counting.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallelia.counting.R;
import com.vallelia.counting.app.bean.HistoryBean;

public final class HistoryAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> implements LoadMoreModule {
    public HistoryAdapter() {
        // The view IDs used in convert must exist in the row layout.
        super(R.layout.item_history);
    }

    @Override
    public void convert(BaseViewHolder holder, HistoryBean item) {
        // The count is an int, so it is converted to text first; passing the int itself would be
        // treated as a string resource ID.
        holder.setText(R.id.count, String.valueOf(item.getCount()));
        // The stored time is in milliseconds and is shown to minute precision; seconds are
        // dropped.
        holder.setText(R.id.time, TimeUtils.millis2String(item.getTime(), "yyyy-MM-dd HH:mm"));
        // The same placeholder drawable is shown while the image loads and stays in place if the
        // load fails.
        Glide.with(getContext()).asBitmap().apply(new RequestOptions().error(R.drawable.ic_placeholder).placeholder(R.drawable.ic_placeholder)).load(item.getImageUrl()).into((ImageView) holder.getView(R.id.image));
    }
}
