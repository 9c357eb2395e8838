package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Hospital {
    @Element(required = false)
    public String HOS_ID;
    @Element(required = false)
    public String HOS_NAME;
    @Element(required = false)
    public String HOS_ADDRES;
    @Element(required = false)
    public String HOS_TEL;
    @Element(required = false)
    public String HOS_TEL_ZX;
    @Element(required = false)
    public String HOS_NAVIGATION;
    @Element(required = false)
    public String HOS_GGCD;
    @Element(required = false)
    public String PAY_TYPES;
}
