// Stand-in for alibcextend TopAuth (com.randy.alibcextend.auth), written from the app's calls.
package com.randy.alibcextend.auth;

public interface AuthCallback {

    void onSuccess(String token, String extra);

    void onError(String errorCode, String errorMessage);
}
