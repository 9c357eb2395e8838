/*
 * One ITEM line; both fields are optional elements named like the fields.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

@Root(strict = false)
@Default(required = false)
public class PayFeeItem {
    public String ITEM_NAME;
    public String JE;
}
