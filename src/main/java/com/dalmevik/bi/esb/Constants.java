/*
 * Gives the bus address from the esb.url system property. The property is read on every call, so a
 * later System.setProperty takes effect; without it a local endpoint is returned.
 */
package com.dalmevik.bi.esb;

/**
 * Settings of the bus client.
 */
public class Constants {

    /**
     * The bus address: system property esb.url, by default the local endpoint.
     */
    public static String getEsbURL() {
        return System.getProperty("esb.url", "http://localhost:7777/esbService");
    }
}
