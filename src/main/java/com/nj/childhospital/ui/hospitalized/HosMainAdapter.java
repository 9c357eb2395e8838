/*
 * Backs the list of bound hospitalization records, one row per Hospitalized item held in datas.
 * getView reuses row views through a ViewHolder stored as the view tag, fills the text fields, and
 * wires two actions. The delete button sends an unbind request whose success removes the item from
 * the list. Tapping the row content opens the detail screen for that record. The callbacks cast
 * the context to HosMainActivity, so the adapter must be created with that activity as its
 * context.
 */
package com.nj.childhospital.ui.hospitalized;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.Hospitalized;
import com.nj.childhospital.bean.UnbindPatInfoParam;
import com.nj.childhospital.bean.UnbindpatinfoBean;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;

import java.util.ArrayList;
import java.util.List;

public class HosMainAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Callers fill this list through getDatas and must then call notifyDataSetChanged themselves;
     * only clear and the unbind callback notify from here.
     */
    List<Hospitalized> datas = new ArrayList<Hospitalized>();

    public HosMainAdapter(Context context) {
        this.mContext = context;
    }

    public List<Hospitalized> getDatas() {
        return datas;
    }

    public void clear(){
        datas.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Hospitalized getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id shifts to another record once an earlier item
        // is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available; otherwise the holder saved in the
        // tag avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ch_hospitalized_mainitem_tip, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Hospitalized item = getItem(position);
        holder.textName.setText(item.PAT_NAME);
        holder.txtSfzno.setText(item.SFZ_NO);
        holder.txtHosName.setText(item.HOS_NAME);
        holder.txtHosNo.setText(item.HOS_NO);
        holder.txtHinTime.setText(item.HIN_TIME);

        // Listeners are set again on every bind, so a recycled row acts on the item for its
        // current position, captured as the final item.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unbind request identifies the record by patient id, hospital id, hospital
                // number and hospital-side patient id.
                UnbindPatInfoParam param = UnbindPatInfoParam.build(mContext, item.PAT_ID, item.HOS_ID, item.HOS_NO, item.HOS_PAT_ID);
                XMLRequest request = new XMLRequest.Builder().param(param).clazz(UnbindpatinfoBean.class).callback(new UICallBack<UnbindpatinfoBean>(mContext) {
                    // On success the item is removed from the adapter held in the activity's
                    // mAdapter field, and that adapter is refreshed.
                    @Override
                    public void uiSucess(UnbindpatinfoBean response) {
                        ((HosMainActivity) mContext).mAdapter.getDatas().remove(item);
                        ((HosMainActivity) mContext).mAdapter.notifyDataSetChanged();
                    }
                    // Runs when the request ends and stops the activity's pull-to-refresh
                    // indicator.
                    @Override
                    public void uiFinish() {
                        ((HosMainActivity) mContext).pullListVeiwContainer.onRefreshComplete();
                    }
                }.hide()).build();
                ((HosMainActivity) mContext).addRequest(request);
            }

        });
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record travels to HospitalizeDetailActivity under the key hos.
                Intent intent = new Intent(mContext,HospitalizeDetailActivity.class);
                intent.putExtra("hos",item);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView textName;
        TextView txtSfzno;
        TextView txtHosName;
        TextView txtHosNo;
        TextView txtHinTime;
        Button btnDelete;
        LinearLayout llContent;

        ViewHolder(View v) {
            llContent = (LinearLayout) v.findViewById(R.id.llContent);
            textName = (TextView) v.findViewById(R.id.text_name);
            txtSfzno = (TextView) v.findViewById(R.id.txt_sfzno);
            txtHosName = (TextView) v.findViewById(R.id.txt_hos_name);
            txtHosNo = (TextView) v.findViewById(R.id.txt_hos_no);
            txtHinTime = (TextView) v.findViewById(R.id.txt_hin_time);
            btnDelete = (Button) v.findViewById(R.id.btnDelete);
        }
    }
}
