package com.talvonex.hry.enty;

/** One transfer-out entry: its type and its tab title. */
public class IntegralTurnBean {

    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
