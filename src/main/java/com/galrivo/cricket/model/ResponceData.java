package com.galrivo.cricket.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The API's answer. success is 1 when data holds rows; the screens re-read data with Gson into
 * their own model class.
 */
public class ResponceData {

    @SerializedName("success")
    private int success;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<Object> data;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<Object> getData() {
        return data;
    }
}
