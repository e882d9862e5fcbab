package tesco.rndchina.com.protocol;

import java.io.Serializable;

/**
 * The reply envelope {"code":"1000","message":"…","data":…}. It holds code and message only:
 * each subclass declares its own data field of its own type.
 */
public class ResponseResult implements Serializable {

    private String code;
    private String message;

    public ResponseResult() {
    }

    public ResponseResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
