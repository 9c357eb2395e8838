/*
 * Adapter for a list of JZCard, where each row shows the card type's display name and the card
 * number. Callers fill the list through getDatas and then call notifyDataSetChanged. typeName is
 * static so other screens can reuse the same names.
 */
package com.nj.childhospital.ui.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.JZCard;

import java.util.ArrayList;
import java.util.List;

public class JZCardAdapter extends BaseAdapter {
    Context mContext;
    /**
     * getDatas hands out this same list; the adapter keeps no copy.
     */
    List<JZCard> datas = new ArrayList<JZCard>();

    public JZCardAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 卡类型名称，与JZCardAddActivity的类型代码对应
     */
    public static String typeName(String type) {
        if ("0".equals(type)) {
            return "无卡";
        } else if ("1".equals(type)) {
            return "院内卡";
        } else if ("2".equals(type)) {
            return "社保卡";
        } else if ("3".equals(type)) {
            return "市民卡";
        }
        // An unknown or null type code gives an empty name.
        return "";
    }

    public List<JZCard> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public JZCard getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its two texts are reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ch_jzcard_item, null);
        }
        JZCard card = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_type)).setText(typeName(card.YLCARTD_TYPE));
        ((TextView) convertView.findViewById(R.id.txt_no)).setText(card.YLCARD_NO);
        return convertView;
    }
}
