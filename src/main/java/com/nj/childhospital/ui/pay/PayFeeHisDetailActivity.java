/*
 * Shows one payment record passed in the intent under "payhis": six label/value rows are filled
 * from it, then a detail query fetches its fee items. When that query succeeds, a QR page keyed by
 * OPT_SN is loaded into the WebView and the items are listed under a header row. A cancel button,
 * shown only when IS_TZ is "0", sends a refund request and closes the screen on success. Both
 * requests are built as XMLRequest objects from a param and a response class and are queued with
 * addRequest, and their uiSucess callbacks update the views.
 */
package com.nj.childhospital.ui.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.OutFeePayMxQueryBean;
import com.nj.childhospital.bean.OutFeePayMxQueryParam;
import com.nj.childhospital.bean.OutFeeRetSaveParam;
import com.nj.childhospital.bean.PayFeeItem;
import com.nj.childhospital.bean.PayHisItem;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

import java.util.ArrayList;
import java.util.List;

public class PayFeeHisDetailActivity extends CHBaseActivity {
	PayHisItem payHisItem;
	CellLeftRightView v_cell1, v_cell2, v_cell3, v_cell4, v_cell5, v_cell6;
	WebView wvQR;
	ListView listview;
	Button btn_canclefee;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_pay_billlog_detail);
		setTitles("费用记录详情");
		setRightHome();
		// Every later step reads payHisItem, so a missing "payhis" extra ends onCreate with a
		// NullPointerException.
		payHisItem = getIntent().getParcelableExtra("payhis");
		v_cell1 = findView(R.id.v_cell1);
		v_cell1.setValue(HPrefenceHelp.getCurPatCard(getBaseContext()).PAT_NAME);
		v_cell2 = findView(R.id.v_cell2);
		v_cell2.setValue(payHisItem.PRE_NO);
		v_cell3 = findView(R.id.v_cell3);
		// A null or empty card number leaves the cell with whatever its layout attributes set.
		if (!TextUtils.isEmpty(payHisItem.YLCARD_NO)) {
			v_cell3.setValue(payHisItem.YLCARD_NO);
		}
		v_cell4 = findView(R.id.v_cell4);
		v_cell4.setValue("￥" + payHisItem.JEALL);
		v_cell5 = findView(R.id.v_cell5);
		v_cell5.setValue("￥" + payHisItem.CASH_JE);
		v_cell6 = findView(R.id.v_cell6);
		// Only "1" reads as refunded; null or any other value reads as paid.
		v_cell6.setValue("1".equals(payHisItem.IS_TZ) ? "已退费" : "已缴费");
		listview = findView(R.id.listview);

		btn_canclefee = findView(R.id.btn_canclefee);
		btn_canclefee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				netCancleFee();
			}
		});
		// Only an exact "0" shows the button, so a null or unknown IS_TZ shows "paid" but offers
		// no cancel.
		if ("0".equals(payHisItem.IS_TZ)) {
			btn_canclefee.setVisibility(View.VISIBLE);
		} else {
			btn_canclefee.setVisibility(View.GONE);
		}

		wvQR = findView(R.id.wvQr);
		wvQR.setVerticalScrollBarEnabled(false); // 垂直不显示
		wvQR.setHorizontalScrollBarEnabled(false);
		// Pinch zoom stays available while the zoom buttons are hidden, and wide viewport with
		// overview mode fits the page to the view width.
		wvQR.getSettings().setBuiltInZoomControls(true);
		wvQR.getSettings().setDisplayZoomControls(false);
		wvQR.getSettings().setUseWideViewPort(true);
		wvQR.getSettings().setLoadWithOverviewMode(true);

		netData();
	}

	private void netData() {
		OutFeePayMxQueryParam param = OutFeePayMxQueryParam.build(this, "01",
				payHisItem.PAY_ID, payHisItem.HOS_ID, payHisItem.HOS_SN,
				payHisItem.OPT_SN, payHisItem.PRE_NO);
		XMLRequest request = new XMLRequest.Builder<OutFeePayMxQueryBean>()
				.param(param).clazz(OutFeePayMxQueryBean.class)
				.callback(new UICallBack<OutFeePayMxQueryBean>(this) {
					@Override
					public void uiSucess(OutFeePayMxQueryBean response) {
						wvQR.loadUrl("http://qr.example:9001/Page/QRCode.aspx?QRCode="
								+ payHisItem.OPT_SN);
						// The header is added before setAdapter, which older platform versions
						// require, and only here, since netData runs once per onCreate.
						listview.addHeaderView(LayoutInflater
								.from(getBaseContext()).inflate(
										R.layout.ch_paybill_list_type_head,
										null));

						MyAdapter adapter = new MyAdapter(
								response.root.body.itemList);
						listview.setAdapter(adapter);

						HUtils.setListViewHeightBasedOnChildren(listview);
					}
				}).build();
		addRequest(request);
	}

	private void netCancleFee() {
		// The refund request sends CASH_JE, the cash part shown in the fifth row, not the JEALL
		// total.
		OutFeeRetSaveParam param = OutFeeRetSaveParam.build(getBaseContext(),
				payHisItem.PAT_ID, payHisItem.PAY_ID, payHisItem.HOS_ID,
				payHisItem.HOS_SN, payHisItem.CASH_JE);
		XMLRequest request = new XMLRequest.Builder<ComonBaseBean>()
				.param(param).clazz(ComonBaseBean.class)
				.callback(new UICallBack<ComonBaseBean>(this) {
					@Override
					public void uiSucess(ComonBaseBean response) {
						// On success a long toast confirms the request, and finish returns to the
						// previous screen.
						Toast.makeText(getBaseContext(), "退费申请成功，请等待处理！",
								Toast.LENGTH_LONG).show();
						finish();
					}
				}).build();
		addRequest(request);
	}

	class MyAdapter extends BaseAdapter {
		List<PayFeeItem> datas = new ArrayList<PayFeeItem>();

		public MyAdapter(List<PayFeeItem> datas) {
			// The list from the response is used as given and replaces the empty default, so a
			// null list would fail in getCount.
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public PayFeeItem getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they are not stable across data changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflated rows carry their ViewHolder as a tag, so recycled rows skip the
			// findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(getBaseContext()).inflate(
						R.layout.ch_paybill_list_type_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.setValue(getItem(position));
			return convertView;
		}

		class ViewHolder {

			TextView txt_name, txt_price;

			public ViewHolder(View view) {
				txt_name = (TextView) view.findViewById(R.id.txt_name);
				txt_price = (TextView) view.findViewById(R.id.txt_price);
			}

			public void setValue(PayFeeItem item) {

				// A null item leaves a recycled row showing the previous item's text.
				if (item != null) {
					txt_name.setText(item.ITEM_NAME);
					txt_price.setText("￥" + item.JE);
				}
			}
		}
	}
}
