/*
 * Holds a request id, exposed only through a getter.
 */
package com.pritania.super_doubling;

public class SuperClickBean {
    private String requestId;

    public String getRequestId() {
        return requestId;
    }
}
