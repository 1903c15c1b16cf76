/*
 * The code and message of a real-name centre answer.
 */
package com.soldador.sdk.certify;

public class Status {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
