package tesco.rndchina.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="tesco.rndchina.com.permission.JPUSH_MESSAGE";
  }
}
