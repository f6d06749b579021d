// Stand-in for the vendor cloud SDK's ISdkListener (status callbacks of Easy4IpComponentApi); only
// the callback the app implements.
package com.mm.easy4IpApi;

public interface ISdkListener {
    void onStatus(int status);
}
