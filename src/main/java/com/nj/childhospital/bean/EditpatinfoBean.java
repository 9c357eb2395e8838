/*
 * Reply with only CLBZ and CLJG, parsed through ComonBaseBean.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Root;

@Root(name = "string")
public class EditpatinfoBean extends ComonBaseBean {
}
