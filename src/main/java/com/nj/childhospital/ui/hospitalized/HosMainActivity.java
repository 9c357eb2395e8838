/*
 * Lists the user's hospital stays in a pull-to-refresh list. onCreate and every pull call netData,
 * which sends the request without a progress dialog. Success replaces the adapter's rows. Failure
 * clears them and puts the error text in the empty view. The spinner is stopped in uiFinish, so it
 * ends either way.
 */
package com.nj.childhospital.ui.hospitalized;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetInPatInfoBean;
import com.nj.childhospital.bean.GetInPatInfoParam;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PullListViewContainer;

/**
 * 住院服务：住院记录列表，下拉刷新
 */
public class HosMainActivity extends CHBaseActivity {
    HosMainAdapter mAdapter;
    PullListViewContainer pullListVeiwContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_hospitalized_main);
        setTitles("住院服务");
        setRightHome();
        pullListVeiwContainer = findView(R.id.pull_container);
        mAdapter = new HosMainAdapter(this);
        pullListVeiwContainer.getListView().setAdapter(mAdapter);
        pullListVeiwContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                netData();
            }
        });
        netData();
    }

    private void netData() {
        GetInPatInfoParam param = GetInPatInfoParam.build(getBaseContext());
        XMLRequest request = new XMLRequest.Builder<GetInPatInfoBean>().param(param).clazz(GetInPatInfoBean.class).callback(new UICallBack<GetInPatInfoBean>(this) {
            @Override
            public void uiSucess(GetInPatInfoBean response) {
                // Clearing before addAll makes a refresh replace the rows instead of appending
                // them.
                mAdapter.getDatas().clear();
                mAdapter.getDatas().addAll(response.root.body.list);
                mAdapter.notifyDataSetChanged();
                // The empty view only appears when the adapter has no rows, so this text is seen
                // only for an empty answer.
                pullListVeiwContainer.showEmpty("暂无住院记录");
            }

            @Override
            public void uiError(String error) {
                mAdapter.clear();
                pullListVeiwContainer.showEmpty(error);
            }

            @Override
            public void uiFinish() {
                // UICallBack.finish calls uiFinish after both uiSucess and uiError.
                pullListVeiwContainer.onRefreshComplete();
            }
        }.hide()).build();
        addRequest(request);
    }
}
