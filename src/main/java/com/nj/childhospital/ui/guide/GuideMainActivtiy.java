/*
 * Presents the guide-service menu and routes each tapped cell to where it leads. onCreate makes
 * the activity the click listener for every cell. onClick maps the view id either to an activity
 * class, which is started at the end with one shared Intent, or to a helper that handles the tap
 * itself and returns early. The helpers read the current hospital saved in preferences. One opens
 * its in-hospital navigation page in the web activity, one opens an external map link, one offers
 * a dial dialog, and one fetches a disclaimer URL over the network before opening it.
 */
package com.nj.childhospital.ui.guide;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetDisclaimerBean;
import com.nj.childhospital.bean.GetDisclaimerParam;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.common.HLog;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.CHWebActivity;
import com.nj.childhospital.ui.order.DepartMentsListActivity;
import com.nj.childhospital.ui.order.OrderType;

public class GuideMainActivtiy extends CHBaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_guide_main);
        setTitles(R.string.ch_daoyifuwu);
        // Each cell id registered here needs a matching branch in onClick; an id with no branch
        // leaves cls null, so the tap does nothing.
        findView(R.id.v_cell_yyjj).setOnClickListener(this);
        findView(R.id.v_cell_yndh).setOnClickListener(this);
        findView(R.id.v_cell_ywdh).setOnClickListener(this);
        findView(R.id.v_cell_ssks).setOnClickListener(this);
        findView(R.id.v_cell_ssys).setOnClickListener(this);
        findView(R.id.v_cell_ybzc).setOnClickListener(this);
        findView(R.id.v_cell_wjgs).setOnClickListener(this);
        findView(R.id.v_cell_lxyy).setOnClickListener(this);
        findView(R.id.v_cell_cjwt).setOnClickListener(this);
        findView(R.id.v_cell_yjfk).setOnClickListener(this);
        findView(R.id.v_cell_mzsm).setOnClickListener(this);
    }
    /**
     * Opens the hospital's navigation page in CHWebActivity, passed under the url and title
     * extras; with no current hospital it returns without any message, unlike goToNavi.
     */
    private void goToHospitalNavi(){
        Intent intent = new Intent(this,CHWebActivity.class);
        Hospital curhos = HPrefenceHelp.getCurHospital(getBaseContext());
        if(curhos!=null){
            String url = curhos.HOS_NAVIGATION;
            if (TextUtils.isEmpty(url)){
                Toast.makeText(getBaseContext(),"没有院内导航数据",Toast.LENGTH_SHORT).show();
            }else {
                intent.putExtra("url", url);
                intent.putExtra("title", "院内导航");
                startActivity(intent);
            }
        }
    }
    /**
     * Builds a map marker link from the hospital's coordinate string, name and address, and hands
     * it to whatever app handles ACTION_VIEW for that URI, so the map opens outside this app.
     */
    private void goToNavi(){

        Hospital curhos = HPrefenceHelp.getCurHospital(getBaseContext());
        if(curhos!=null){
            if (TextUtils.isEmpty(curhos.HOS_GGCD)){
                Toast.makeText(getBaseContext(),"没有医院位置数据",Toast.LENGTH_SHORT).show();
            }else {
                String url = "http://api.map.baidu.com/marker?location="
                        +curhos.HOS_GGCD+"&title="+curhos.HOS_NAME+"&content= "+curhos.HOS_ADDRES+"&output=html";
                HLog.d("test",url);
                Uri uri = Uri.parse(url);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(mapIntent);
            }
        }else{
            Toast.makeText(getBaseContext(),"没有医院数据",Toast.LENGTH_SHORT).show();
        }
    }
    private void goToDialHospital(){
        final Hospital hospital = HPrefenceHelp.getCurHospital(getBaseContext());
        if(hospital!=null){
            // The two entries show the switchboard and consultation numbers; the tapped position,
            // 0 or 1, picks which number is dialed in the listener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("拨打电话").setItems(new String[]{"总机：" + hospital.HOS_TEL, "咨询：" + hospital.HOS_TEL_ZX},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String tel = null;
                            if(which==0){
                                tel = hospital.HOS_TEL;
                            }else{
                               tel = hospital.HOS_TEL_ZX;
                            }
                            HUtils.startDial(GuideMainActivtiy.this,tel);
                        }
                    }).setCancelable(false);
            builder.show();
        }
    }
    /**
     * Requests the disclaimer through XMLRequest and opens the returned URL in the web activity
     * only when UICallBack reports success; addRequest hands the request to the base activity to
     * run.
     */
    private void goToGetDisclaimer(){
        GetDisclaimerParam param = GetDisclaimerParam.build(getBaseContext());
        XMLRequest request = new XMLRequest.Builder().param(param).clazz(GetDisclaimerBean.class).callback(new UICallBack<GetDisclaimerBean>(this){
            @Override
            public void uiSucess(GetDisclaimerBean response) {
                String url = response.root.body.URL;
                Intent intent= new Intent(GuideMainActivtiy.this,CHWebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title","免责声明");
                startActivity(intent);
            }
        }).build();
        addRequest(request);
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every branch, so extras set inside a branch, such as the
        // search-department type, travel with the activity started at the end.
        Intent intent = new Intent();
        Class<?> cls = null;
        if(v.getId() == R.id.v_cell_yyjj){
            cls = HosptialIntroActivity.class;
        }else if(v.getId() == R.id.v_cell_yndh){
            // Helper branches return at once, so the shared Intent is never started for them.
            goToHospitalNavi();
            return ;
        }else if(v.getId() == R.id.v_cell_ywdh){
            goToNavi();
            return;
        }else if(v.getId() == R.id.v_cell_ssks){
            cls = DepartMentsListActivity.class;
            intent.putExtra("type",OrderType.SearchDept);
        }else if(v.getId() == R.id.v_cell_ssys){
            cls = SearchDocterActivity.class;
        }else if(v.getId() == R.id.v_cell_ybzc){
            cls = HeathPolicyActivity.class;
        }else if(v.getId() == R.id.v_cell_wjgs){
            cls = GoodsCateActivity.class;
        }else if(v.getId() == R.id.v_cell_lxyy){
            goToDialHospital();
            return;
        }else if(v.getId() == R.id.v_cell_cjwt){
            cls=QuestionHelpActivity.class;
        }else if(v.getId() == R.id.v_cell_yjfk){
            cls=FeedBackActivity.class;
        }else if(v.getId() == R.id.v_cell_mzsm){
            goToGetDisclaimer();
            return;
        }
        if(cls!=null){
            intent.setClass(this,cls);
            startActivity(intent);
        }
    }
}
