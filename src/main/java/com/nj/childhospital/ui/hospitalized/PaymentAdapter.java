/*
 * Lists the pay-type codes of the hospital saved in preferences, read once in the constructor. A
 * missing hospital or empty PAY_TYPES leaves the list empty. The check mark comes from listView on
 * each getView, so the adapter holds no selection of its own.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HPrefenceHelp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The current hospital's pay types (PAY_TYPES, comma separated codes), the one checked in listView
 * marked.
 */
public class PaymentAdapter extends BaseAdapter {
    Context mContext;
    ListView listView;
    List<String> types = new ArrayList<String>();

    public PaymentAdapter(Context context, ListView listView) {
        this.mContext = context;
        this.listView = listView;
        Hospital hospital = HPrefenceHelp.getCurHospital(context);
        if (hospital != null && !TextUtils.isEmpty(hospital.PAY_TYPES)) {
            // Example: "2,3,5" gives three rows. split does not trim, so "2, 3" would yield " 3".
            types.addAll(Arrays.asList(hospital.PAY_TYPES.split(",")));
        }
    }

    public int getTypePosition(String type) {
        // A code not in the list maps to 0, the first row. Example: types [2, 3] and "5" give 0,
        // and an empty list also gives 0.
        return Math.max(types.indexOf(type), 0);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public String getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ch_payment_item, parent, false);
        }
        CheckedTextView name = (CheckedTextView) convertView;
        String type = getItem(position);
        // Codes 2, 3 and 5 get display names; any other code is shown as it is.
        name.setText("2".equals(type) ? "支付宝" : "3".equals(type) ? "银联" : "5".equals(type) ? "建行" : type);
        name.setChecked(listView.isItemChecked(position));
        return convertView;
    }
}
