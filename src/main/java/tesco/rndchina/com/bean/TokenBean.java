package tesco.rndchina.com.bean;

/*
* Token
* */
public class TokenBean{


}
