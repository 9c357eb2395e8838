package com.nj.childhospital.bean;

/**
 * An answer of the web service: CLBZ "0" is success, CLJG the server's message.
 */
public abstract class BaseBean {
    public abstract String getCLBZ();

    public abstract String getCLJG();
}
