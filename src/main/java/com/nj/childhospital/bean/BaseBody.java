/*
 * Shared BODY fields; both are optional, so either may be null after parsing.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;

public class BaseBody {
    @Element(required = false)
    public String CLBZ;
    @Element(required = false)
    public String CLJG;
}
