package com.syririx.abrenewable.data.loginout;

/**
 * Response envelope for logout and account cancel.
 */
public class LoginOutJsonRootBean {
    /**
     * Getters only; the fields are filled from the response JSON.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
