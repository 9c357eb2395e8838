/*
 * Maps a reply whose BODY lists any number of INPAT elements, each parsed into Hospitalized,
 * alongside CLBZ and CLJG.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.ElementList;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetInPatInfoBean extends BaseBean {

    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }

    @Element(name = "ROOT")
    public ROOT root;

    @Root
    public static class ROOT {
        @Element(name = "BODY")
        public Body body;
        @Element(name = "HEADER")
        public Header header;
    }

    /**
     * strict = false, so BODY elements other than INPAT and the shared fields are ignored.
     */
    @Root(strict = false)
    public static class Body extends BaseBody {
        /**
         * inline = true means INPAT elements sit directly in BODY with no wrapping element. The
         * list starts empty, so a Body built in code can be iterated without a null check.
         */
        @ElementList(inline = true, entry = "INPAT", required = false)
        public List<Hospitalized> list = new ArrayList<Hospitalized>();
    }
}
