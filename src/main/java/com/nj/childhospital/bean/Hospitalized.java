package com.nj.childhospital.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Hospitalized implements Serializable {
    @Element(required = false)
    public String PAT_ID;
    @Element(required = false)
    public String PAT_NAME;
    @Element(required = false)
    public String SFZ_NO;
    @Element(required = false)
    public String HOS_ID;
    @Element(required = false)
    public String HOS_NAME;
    @Element(required = false)
    public String HOS_NO;
    @Element(required = false)
    public String HOS_PAT_ID;
    @Element(required = false)
    public String HIN_TIME;
}
