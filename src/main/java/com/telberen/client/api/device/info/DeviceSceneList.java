/*
 * Lists the device scenes. build sends a body of just {"_nouse":0} to buildSaasApi under
 * device.info.DeviceSceneList. parseData then fills two scene lists and a tip text from the reply.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设备场景列表
 * 
 */
public class DeviceSceneList extends SaasApiRequest {

    public RequestData                   data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.info.DeviceSceneList", new Gson().toJson(data), "154913");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
    
        public int _nouse;
    
    }
    public static class ResponseData {
    
        public String otherSceneTip;
        /**
         * Both lists start empty, so a reply that lacks either key leaves that list empty; each
         * entry holds a name, an icon and a usage as text.
         */
        public java.util.List<SceneListElement> sceneList = new java.util.ArrayList<SceneListElement>();
        public java.util.List<OtherSceneListElement> otherSceneList = new java.util.ArrayList<OtherSceneListElement>();
        
        /**
         * This has the same fields as SceneListElement but is a separate type, so entries from the
         * two lists cannot go into one typed list without copying.
         */
        public static class OtherSceneListElement {
            
            public String name;
            public String icon;
            public String usage;

        }
        public static class SceneListElement {
            
            public String name;
            public String icon;
            public String usage;

        }
    }
    public static class Response extends SaasApiResponse {

        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
