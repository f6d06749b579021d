/*
 * Exercises BindDeviceBasicListGet without any network: build() fills in the method, URI, content
 * type and body, and a reply set by hand is parsed through the request's own response type. All
 * three tests share the parse helper, so each case differs only in the reply text. The error case
 * then passes the parsed response straight to the app's code filter.
 */
package com.telberen.client.api.device.list;

import com.lc.stl.exception.BusinessException;
import com.mm.android.easy4ip.init.ApiErrorCodeFilter;
import com.telberen.client.TelberenRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A cloud API request class on its own: the POST it builds for the client, the reply envelope
 * parsed into its response, and an error code in the envelope turned into BusinessException by
 * the filter the app registers with the client.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRequestTest {

    /**
     * A success envelope with code 10000 and two devices. The second device has no deviceModel or
     * images, and the test still reads its catalog after parsing.
     */
    private static final String REPLY = "{\"code\":10000,\"desc\":\"OK\",\"data\":{\"deviceList\":["
            + "{\"deviceId\":\"CAM0001\",\"name\":\"Front door\",\"catalog\":\"IPC\",\"channelNum\":\"1\","
            + "\"deviceModel\":\"C22\",\"images\":[{\"imageURI\":\"http://img.example/c22.png\",\"imageName\":\"c22\"}]},"
            + "{\"deviceId\":\"NVR0002\",\"name\":\"Recorder\",\"catalog\":\"NVR\",\"channelNum\":\"2\"}]}}";

    private static BindDeviceBasicListGet.Response parse(String body) {
        // createResponse returns the general response type, hence the cast to this request's
        // Response.
        BindDeviceBasicListGet.Response response =
                (BindDeviceBasicListGet.Response) new BindDeviceBasicListGet().createResponse();
        // Status 200 and the body are set before parse(), which reads the envelope's code, desc
        // and data from the body.
        response.setCode(200);
        response.setBody(body);
        response.parse();
        return response;
    }

    @Test
    public void buildsTheSignedPostAndParsesTheDeviceListReply() throws Exception {
        BindDeviceBasicListGet request = new BindDeviceBasicListGet();
        // build() must report success before the method, URI and body are read.
        assertTrue(request.build());
        assertEquals(TelberenRequest.Method.POST, request.getMethod());
        assertEquals("/pcs/v1/device.list.BindDeviceBasicListGet", request.getUri());
        assertEquals("application/json", request.getContentType());
        // the request data travels under "data"; an empty request keeps its placeholder field
        JSONObject body = new JSONObject(request.getBody());
        assertEquals(1, body.length());
        assertEquals(0, body.getJSONObject("data").getInt("_nouse"));

        BindDeviceBasicListGet.Response response = parse(REPLY);
        assertEquals(10000, response.getApiRetCode());
        assertEquals("OK", response.getApiRetDesc());
        // The list keeps the reply's order, so index 0 is CAM0001 and index 1 is the NVR.
        assertEquals(2, response.data.deviceList.size());
        BindDeviceBasicListGet.ResponseData.DeviceListElement camera = response.data.deviceList.get(0);
        assertEquals("CAM0001", camera.deviceId);
        assertEquals("Front door", camera.name);
        assertEquals("1", camera.channelNum);
        assertEquals("http://img.example/c22.png", camera.images.get(0).imageURI);
        assertEquals("NVR", response.data.deviceList.get(1).catalog);
    }

    @Test
    public void anErrorCodeInTheEnvelopeBecomesBusinessException() throws Exception {
        BindDeviceBasicListGet.Response refused =
                parse("{\"code\":1100,\"desc\":\"refused\",\"errorDesc\":\"bad session\",\"data\":{}}");
        assertEquals(1100, refused.getApiRetCode());
        // errorDesc is exposed as the extended description, separate from desc.
        assertEquals("bad session", refused.getApiRetExtDesc());
        try {
            new ApiErrorCodeFilter().doCivilClientFilter(refused);
            fail("an error code must not pass the filter");
        } catch (BusinessException e) {
            // API code 1100 is the app's error 2001
            assertEquals(2001, e.errorCode);
        }

        // code 10000 passes
        new ApiErrorCodeFilter().doCivilClientFilter(parse(REPLY));
    }

    @Test
    public void aReplyWithoutDataLeavesTheResponseDataEmpty() {
        BindDeviceBasicListGet.Response response = parse("{\"code\":10000,\"desc\":\"OK\"}");
        assertEquals(10000, response.getApiRetCode());
        // A reply without a data member leaves data null rather than empty, while the code is
        // still read.
        assertNull(response.data);
    }
}
