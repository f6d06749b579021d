// Stand-in for the vendor cloud SDK's IAppListener (progress callbacks of a device upgrade that
// Easy4IpComponentApi.startUpgrade reports to); the app only passes it on.
package com.mm.easy4IpApi;

public interface IAppListener {
}
