package com.nj.childhospital.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class JZCard implements Serializable {
    @Element(required = false)
    public String YLCARD_NO;
    @Element(required = false)
    public String YLCARTD_TYPE;
    @Element(required = false)
    public String YB_CARD_NO;
    @Element(required = false)
    public String HOS_ID;
}
