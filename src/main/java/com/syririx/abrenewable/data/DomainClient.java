/*
 * Supplies base addresses for API and image requests: two pairs of public constants, plus an
 * instance pair with its own defaults that setters can replace, and an online flag. getInstance
 * creates one object on first call and returns it afterwards, so values set through it are seen by
 * every later caller of getInstance.
 */
package com.syririx.abrenewable.data;

public class DomainClient {

    //正式服
    public static final String Domain = "https://primary.example/";
    public static final String DomainIMG = "https://primary.example/images/";

    /**
     * These defaults differ from the Domain constants, and getDomain returns this field until
     * setDomain replaces it.
     */
    private String domain = "https://secondary.example/";
    private String domainIMG = "https://secondary.example/images/";



    /**
     * Starts true and changes only through setOnline; the address getters do not consult it.
     */
    private boolean isOnline = true;




    //测试服地址
    public static final String DomainOffline = "http://203.0.113.10/";
    public static final String DomainIMGOffline = "http://203.0.113.10/images/";
    private static DomainClient mDomainClient;

    public static DomainClient getInstance() {
        if (null == mDomainClient) {
            mDomainClient = new DomainClient();
        }
        return mDomainClient;
    }

    /**
     * Returns the instance field, so it reflects any earlier setDomain call.
     */
    public String getDomain() {
        return domain;
    }

    public String getDomainIMG() {

        return domainIMG;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDomainIMG(String domainIMG) {
        this.domainIMG = domainIMG;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }


}
