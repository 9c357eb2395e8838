package com.nj.childhospital.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

import com.nj.childhospital.R;

/**
 * A pull-to-refresh list (its layout holds listview and txt_empty) that can show a message when
 * the list is empty.
 */
public class PullListViewContainer extends SwipeRefreshLayout {

    public PullListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView getListView() {
        return (ListView) findViewById(R.id.listview);
    }

    @Override
    public boolean canChildScrollUp() {
        return getListView().canScrollVertically(-1);
    }

    public void showEmpty(String msg) {
        TextView empty = (TextView) findViewById(R.id.txt_empty);
        empty.setText(msg);
        getListView().setEmptyView(empty);
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
