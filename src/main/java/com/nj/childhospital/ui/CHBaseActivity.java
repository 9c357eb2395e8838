/*
 * Base activity for the screens. It routes network requests through the shared OkHttps instance
 * and tags them with the activity's class name, so onDestroy can cancel them. onCreate fills the
 * shared device identifier once and resets the font configuration. The int overload of
 * setContentView wires the left navigation view to back navigation and then calls the bindView
 * hook. The remaining helpers fill or wire the title, left and right views only when the layout
 * contains them.
 */
package com.nj.childhospital.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HLog;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.net.OkHttps;
import com.nj.childhospital.net.XMLRequest;

public class CHBaseActivity extends AppCompatActivity {

    /**
     * Evaluated per instance from the runtime class, so each subclass gets its own simple name as
     * its tag.
     */
    public  String TAG = getClass().getSimpleName();
    public void addRequest(XMLRequest request)
    {
            OkHttps.getInstance().addRequestForm(TAG, request);
    }

    /**
     * Requests tagged "application" are not cancelled by onDestroy here, so they outlive the
     * activity.
     */
    public void addRequestApp(XMLRequest request)
    {
        OkHttps.getInstance().addRequestForm("application", request);
    }

    @Override
    protected void onDestroy() {
        OkHttps.getInstance().cancle(TAG);
        super.onDestroy();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HConstant.IMEI is static, so only the first activity created in the process fetches it.
        // Param builders read it later.
        if(TextUtils.isEmpty(HConstant.IMEI))
        {
            HConstant.IMEI = HUtils.getIMEI(getBaseContext());
        }
        keepFontSize();
    }
    /**
    * 重置配置，使字体大小不随系统设置变化
    * */
   private void keepFontSize() {
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Only this int overload wires the back handler and calls bindView. Setting content by other
     * means skips both steps.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setLeftView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bindView();


    }
    /**
     * Hook that runs right after the layout is set, so subclasses can look up views here.
     */
    public void   bindView(){

    }

    /***
     * 设置页面标题
     * */
    public void setTitles(int resid){
        setTitles(getString(resid));
    }
    /***
     * 设置页面标题
     * */
    public void setTitles(String title){
        // Layouts without navi_title are left unchanged.
        TextView tittle = (TextView) findViewById(R.id.navi_title);
         if(tittle!=null){
             tittle.setText(title);
         }
    }

    /***
     * 获取页面左上角视图
     * */
    public TextView getLeftView(){
        return  (TextView) findViewById(R.id.navi_left);

    }
    public void setLeftView(View.OnClickListener onClickListener){
        TextView left = (TextView) findViewById(R.id.navi_left);
        if(left!=null){

            left.setOnClickListener(onClickListener);
        }
    }

    /**
     * Makes the right view visible and draws the resource at the start of its text. Passing 0 for
     * the other sides leaves them empty.
     */
    public void setRightView(int resId,View.OnClickListener onClickListener){
        TextView right = (TextView) findViewById(R.id.navi_right);
        if(right!=null){
            right.setVisibility(View.VISIBLE);
            right.setCompoundDrawablesWithIntrinsicBounds(resId,0,0,0);
            right.setOnClickListener(onClickListener);
        }
    }
    public void setRightView(String text,View.OnClickListener onClickListener){
        TextView right = (TextView) findViewById(R.id.navi_right);
        if(right!=null){
            right.setVisibility(View.VISIBLE);
            right.setText(text);
            right.setOnClickListener(onClickListener);
        }
    }
    public  void setRightHome(){
        setRightView(R.drawable.ch_navi_home_n, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing CHMainActivity
                // in the task, instead of stacking a new one on top.
                Intent intent =  new Intent(getBaseContext(), CHMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
    /**
     * Unchecked cast: a type that doesn't match the view raises ClassCastException where the
     * result is assigned.
     */
    protected  <E extends  View> E findView(int id){
        return (E) findViewById(id);
    }


    public boolean iSLib() {
        return HLog.ISLIBRARY;
    }

}
