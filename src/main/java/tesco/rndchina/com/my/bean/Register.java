package tesco.rndchina.com.my.bean;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Declares only a three-argument constructor, so there is no no-argument constructor. code and
 * message go to ResponseResult; data is the only value this class stores itself.
 */
public class Register extends ResponseResult {


    public Register(String code, String message, RegisterData data) {
        super(code, message);
        this.data = data;
    }

    private RegisterData data;

    public void setData(RegisterData data) {
        this.data = data;
    }

    public RegisterData getData() {
        return data;
    }
}
