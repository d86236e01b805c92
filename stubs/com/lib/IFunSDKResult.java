// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib;

import android.os.Message;

/**
 * Receiver of the results of FunSDK and MpsClient calls made with the id that FunSDK.GetId or
 * FunSDK.RegUser gave it. Results arrive on the main looper.
 */
public interface IFunSDKResult {
    int OnFunSDKResult(Message msg, MsgContent msgContent);
}
