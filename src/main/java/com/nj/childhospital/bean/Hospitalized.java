/*
 * One INPAT entry. Every field is an optional element named like the field, and unknown elements
 * are ignored. Serializable lets it travel in an Intent or Bundle.
 */
package com.nj.childhospital.bean;

import java.io.Serializable;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Default(required = false)
public class Hospitalized implements Serializable {
    public String PAT_ID;
    public String PAT_NAME;
    public String SFZ_NO;
    public String HOS_ID;
    public String HOS_NAME;
    public String HOS_NO;
    public String HOS_PAT_ID;
    public String HIN_TIME;
}
