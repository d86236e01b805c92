// Stand-in for the Tencent map SDK: base of web service results.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {

    public int status;
    public String message;
}
