/*
 * Stand-in for the device, media and editor SDKs' native libraries (netsdk, jninetsdk, configsdk,
 * gnustl_shared, AudioCapture, CommonSDK, GMCrypto, NLEEditorJni). The app loads them by name with
 * System.loadLibrary; the build compiles this empty file once for each name so that those loads
 * succeed on this host. It holds no code: the Java stand-ins in stubs/ do the work. (TelberenClient,
 * whose natives a job reaches, is built from TelberenClient.c beside it.)
 */
