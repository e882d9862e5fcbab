package tesco.rndchina.com.my.bean;

/**
 * The user record in the data of Register (LOGIN, REQ, LOGINTHIRD, LOGINGNFOR, GETUSERINFO,
 * UPDATAUESR). Every value is a String as sent; user_ismessage is an integer string.
 */
public class RegisterData {

    private String token;
    private String user_username;
    private String user_mobile;
    private String user_pics;
    private String user_ismessage;
    private String user_gender;

    public String getToken() {
        return token;
    }

    public String getUser_username() {
        return user_username;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_pics() {
        return user_pics;
    }

    public String getUser_ismessage() {
        return user_ismessage;
    }

    public String getUser_gender() {
        return user_gender;
    }
}
