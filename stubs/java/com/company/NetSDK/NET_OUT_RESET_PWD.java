// Stand-in for the vendor network SDK's NET_OUT_RESET_PWD (the answer of a password reset); the
// app reads no field.
package com.company.NetSDK;

public class NET_OUT_RESET_PWD {
}
