package com.nj.childhospital.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Receives a request's answer on the main thread: uiSucess for CLBZ "0", else uiError; uiFinish
 * after either. A progress dialog shows while the request runs unless hide() was called.
 */
public abstract class UICallBack<T> {
    Context mContext;
    boolean showDialog = true;
    ProgressDialog dialog;

    public UICallBack(Context context) {
        this.mContext = context;
    }

    public UICallBack<T> hide() {
        showDialog = false;
        return this;
    }

    void start() {
        if (showDialog) {
            dialog = ProgressDialog.show(mContext, null, "加载中...");
        }
    }

    void finish(T response, String error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (error == null) {
            uiSucess(response);
        } else {
            uiError(error);
        }
        uiFinish();
    }

    public abstract void uiSucess(T response);

    public void uiError(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    public void uiFinish() {
    }
}
