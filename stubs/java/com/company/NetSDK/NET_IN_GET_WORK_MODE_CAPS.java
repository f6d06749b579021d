// Stand-in for the vendor network SDK's NET_IN_GET_WORK_MODE_CAPS (input of the work-mode caps query); it carries nothing the app sets.
package com.company.NetSDK;

public class NET_IN_GET_WORK_MODE_CAPS {
}
