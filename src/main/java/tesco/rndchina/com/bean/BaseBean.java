package tesco.rndchina.com.bean;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Reply of the calls whose data nobody reads; callers use only the code and the message.
 */
public class BaseBean extends ResponseResult {
}
