package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PayFeeItem {
    @Element(required = false)
    public String ITEM_NAME;
    @Element(required = false)
    public String JE;
}
