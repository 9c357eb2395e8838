package com.nj.childhospital.bean;

import org.simpleframework.xml.Root;

/**
 * The HEADER of an answer; nothing in it is read.
 */
@Root(strict = false)
public class Header {
}
