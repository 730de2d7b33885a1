/*
 * Stand-in for the customer-service chat SDK's Information (com.sobot.chat), which no registry here
 * serves: the details the app hands to SobotApi.startSobotChat. Only the setters the app calls, and
 * the name that the SobotApi stand-in shows.
 */
package com.sobot.chat.api.model;

public class Information {
    private String appkey;
    private String uname;
    private String face;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUname() {
        return uname;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
