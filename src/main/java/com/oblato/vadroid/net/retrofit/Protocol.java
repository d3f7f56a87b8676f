package com.oblato.vadroid.net.retrofit;

/**
 * URL scheme used to build the Retrofit base URL ("https://host/apiPath").
 */
public enum Protocol {
    HTTP("http"),
    HTTPS("https");

    private final String value;

    Protocol(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
