/*
 * Callback that hands a finished API request to its receiver.
 */
package tesco.rndchina.com.callback;

import tesco.rndchina.com.protocol.Request;

public interface OnApiDataReceivedCallback  {
    void onResponse(Request req);
}
