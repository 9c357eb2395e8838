/*
 * Hospital record read from a HOSPITAL element, and also stored as XML text by HPrefenceHelp.
 * Every public field maps to an optional element of the same name.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Default(required = false)
public class Hospital {
    public String HOS_ID;
    public String HOS_NAME;
    public String HOS_ADDRES;
    public String HOS_TEL;
    public String HOS_TEL_ZX;
    public String HOS_NAVIGATION;
    public String HOS_GGCD;
    public String PAY_TYPES;
}
