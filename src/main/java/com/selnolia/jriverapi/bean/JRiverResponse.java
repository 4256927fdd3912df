package com.selnolia.jriverapi.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The bare reply of a server command: {@code <Response Status="OK">...</Response>}. strict=false
 * lets the Item children pass unread.
 */
@Root(name = "Response", strict = false)
public class JRiverResponse {

    @Attribute(name = "Status", required = false)
    private String status;

    public String getStatus() {
        return status;
    }
}
