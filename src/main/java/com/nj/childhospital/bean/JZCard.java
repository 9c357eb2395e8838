/*
 * One YLCARD entry. Fields bind to optional elements of exactly the same spelling, YLCARTD_TYPE
 * included, so renaming one stops that element from being read.
 */
package com.nj.childhospital.bean;

import java.io.Serializable;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Default(required = false)
public class JZCard implements Serializable {
    public String YLCARD_NO;
    public String YLCARTD_TYPE;
    public String YB_CARD_NO;
    public String HOS_ID;
}
