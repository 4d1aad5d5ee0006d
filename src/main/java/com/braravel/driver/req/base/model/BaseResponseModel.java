/*
 * Gson-mapped fields shared by response models; parsed subclasses read the result code and the
 * user message through these getters.
 */
package com.braravel.driver.req.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接口返回基类：code 0 is success; message is the server's text for the user.
 */
public class BaseResponseModel implements Serializable {

    /**
     * A body without "code" leaves it at 0, the success value.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message = "";

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
