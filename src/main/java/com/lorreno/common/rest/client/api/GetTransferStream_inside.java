/*
 * Builds a DMS request for a device's transfer stream as a text request line plus an XML body, and
 * reads the XML reply into ResponseData. The caller sets data.devId, and optionally data.optional,
 * before build(). Response.parse() runs on the received body and fills data only when that body
 * holds a body section.
 */
package com.lorreno.common.rest.client.api;

import com.lorreno.common.rest.client.DmsApiRequest_inside;
import com.lorreno.common.rest.client.DmsApiResponse_inside;
import com.lorreno.common.rest.client.TelberenResponse_inside;
import com.lorreno.common.rest.utils.HSxml_inside;
import com.telberen.utils.Utils;

public class GetTransferStream_inside extends DmsApiRequest_inside {
    public static class RequestData {
        public static class Body {
            public int _nouse;

            public Body() {
            }
        }

        /**
         * METHOD and CMD are fixed per instance and supply the verb and final path segment of the
         * request line built in build().
         */
        public final String METHOD = "GET";
        public final String CMD = "transfer-stream";
        public String devId;
        public String optional;
        public Body body;

        public RequestData() {
            super();
            this.body = new Body();
        }
    }

    public static class ResponseData {

        public String Resource;

        public ResponseData() {
            super();
        }
    }

    public RequestData data;

    public GetTransferStream_inside() {
        data = new RequestData();
    }


    @Override
    public boolean build() {
        HSxml_inside xml = new HSxml_inside();
        // Example: with devId "abc" and optional null this gives "GET
        // /device/abc/transfer-stream". Setting optional to "x" makes it "GET
        // /device/abc/transfer-stream/x". A null devId is concatenated as the text "null".
        String strUrl = data.METHOD + " /" + "device" + "/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            strUrl += "/" + data.optional;
        }
        // An XML declaration and a body element wrap whatever toXml writes for the Body object,
        // and parse() looks for the same body tags in the reply.
        String strBody = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<body>" + xml.toXml(data.body) + "</body>";
        return buildDmsApi(strUrl, strBody);
    }

    @Override
    public TelberenResponse_inside createResponse() {
        return new Response();
    }

    public static class Response extends DmsApiResponse_inside {
        public ResponseData data;

        @Override
        public void parse() {
            HSxml_inside xml = new HSxml_inside();
            // data is filled only when this finds a body section, otherwise it stays null. fromXml
            // is then given the full reply text, not the extracted section.
            String strBodyData = Utils.getSubString(getBody(), "<body>", "</body>");
            if (strBodyData != null) {
                data = xml.fromXml(getBody(), ResponseData.class);
            }
        }
    }
}
