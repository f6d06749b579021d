/*
 * Queries the working mode of a device channel. The caller sets data.deviceId and
 * data.content.chan and sn, build serializes data with Gson for buildSaasApi, and
 * Response.parseData maps the reply into ResponseData. That reply holds the current mode and its
 * detail, a list of modes, one detail per mode in defModesDetails, and detailSet. detailSet has
 * string lists under the same setting names as detail, plus a pirInerval object carrying an
 * integer range. Each list and nested object is created in a no-arg constructor, so keys the reply
 * omits read as empty lists or objects with null fields instead of null.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WorkModeGet extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/workmode/query";
            content = new RequestData.Content();
        }


        public static class Content
        {
            public String chan;
            public String sn;
        }

    }

    public static class ResponseData
    {
        public WorkModeGet.ResponseData.DetailSet detailSet;

        public static class DetailSet
        {
            public List<String> wakeUpSens;
            public List<String> pirRecord;
            public List<String> stayTime;
            /**
             * An object here, while pirInerval in Detail is a plain String, so code reading both
             * must handle the two shapes separately.
             */
            public WorkModeGet.ResponseData.DetailSet.PirInerval pirInerval;
            public List<String> resolution;

            public DetailSet()
            {
                wakeUpSens = new ArrayList<String>();
                pirRecord = new ArrayList<String>();
                stayTime = new ArrayList<String>();
                pirInerval = new WorkModeGet.ResponseData.DetailSet.PirInerval();
                resolution = new ArrayList<String>();

            }


            public static class PirInerval
            {
                /**
                 * Gson converts each JSON number to an Integer; a non-integral value such as 2.5
                 * fails the parse, which parseData catches, leaving data unset.
                 */
                public List<Integer> range;
                public List<String> rangePoint;

                public PirInerval()
                {
                    range = new ArrayList<Integer>();
                    rangePoint = new ArrayList<String>();

                }

            }
        }

        public List<WorkModeGet.ResponseData.DefModesDetailsElement> defModesDetails;
        public List<String> details;
        public WorkModeGet.ResponseData.Detail detail;
        public String mode;
        public List<String> modes;

        public ResponseData()
        {
            detailSet = new WorkModeGet.ResponseData.DetailSet();
            defModesDetails = new ArrayList<WorkModeGet.ResponseData.DefModesDetailsElement>();
            details = new ArrayList<String>();
            // Pre-built so a reply without a detail key still gives an object whose fields are all
            // null.
            detail = new WorkModeGet.ResponseData.Detail();
            modes = new ArrayList<String>();
        }

        public static class DefModesDetailsElement
        {
            public String mode;
            /**
             * Has the same six String fields as ResponseData.Detail but is a separate type, so
             * values cannot be assigned between the two without copying each field.
             */
            public WorkModeGet.ResponseData.DefModesDetailsElement.Detail detail;

            public DefModesDetailsElement()
            {
                detail = new WorkModeGet.ResponseData.DefModesDetailsElement.Detail();
            }


            public static class Detail
            {
                public String linkWhiteLight;
                public String pirInerval;
                public String wakeUpSens;
                public String stayTime;
                public String pirRecord;
                public String resolution;
            }

        }


        public static class Detail
        {
            public String linkWhiteLight;
            public String pirInerval;
            public String wakeUpSens;
            public String stayTime;
            public String pirRecord;
            public String resolution;

        }

    }


    public WorkModeGet.RequestData data;
    public WorkModeGet()
    {
        data = new WorkModeGet.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.WorkModeGet",
                new Gson().toJson(data),
                "31023");
    }

    public  static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson() ;
            try
            {
                // Gson calls the no-arg constructors of ResponseData and of each nested class,
                // which puts the empty defaults in place before the JSON values overwrite them.
                data = gson.fromJson(jsonData.toString(),ResponseData.class) ;
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
