/*
 * Reads a robot's map, area and history-path text files from local storage into one MapBean, and
 * can also empty the cached robot folder. loadFiles, loadMapAndAreas, loadMapAndPath and loadPath
 * all pass their arguments to loadFilesWithMap. That method reads whichever of the three paths are
 * given, in the order map, area, path, and deletes each file after reading it. The path step
 * depends on the map step, because a path is decoded against the pathId of its map. Every public
 * method is static synchronized, so loading and clearing share the class lock and run one at a
 * time.
 */
package com.mm.android.robot.mapfile;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepPath;
import com.lc.btl.request.LfResult;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.robot.sweeper.PathDecoder;
import com.mm.android.robot.sweeper.StreamUtils;
import com.mm.android.robot.util.download.model.MapBean;
import com.mm.android.robot.util.download.model.MapTxtFile;
import com.mm.android.robot.util.download.model.PathTxtFile;
import com.mm.android.robot.util.download.model.SweepMapWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MapFileLoader {

    /**
     * Shared by parseMap and parseHisPath; parseAreas creates its own Gson instances instead.
     */
    public static Gson gson = new Gson();

    /*
     * 清理地图文件缓存
     * */
    public static synchronized void clearRobotFiles(Context context){
        // Deletes each direct entry of the robot folder under the app's files directory and logs
        // each path. File(parent, "/robot/") resolves the child name relative to the parent, not
        // as an absolute path. The method returns quietly when context is null or listFiles gives
        // null, and any exception is only printed.
        if (context == null) return;
        try {
            File rootDir = new File(context.getFilesDir(),"/robot/");
            File[] files = rootDir.listFiles();
            if (files == null) return;
            for (File f : files){
                f.delete();
                LogUtils.log("303828","删除文件: "+ f.getAbsolutePath());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
     * 读取地图文件: 地图、区域、路径
     * @param mapPath 地图txt文件路径
     * @param areaPath 区域txt文件路径
     * @param pathPath 路径txt文件路径
     * */
    public synchronized static LfResult<MapBean> loadFiles(String mapPath, String areaPath, String pathPath){
        // Works like loadFilesWithMap with no fallback map, so a path file is decoded with pathId
        // 0 unless map.txt itself yielded a map.
        return loadFilesWithMap(mapPath, areaPath, pathPath, null);
    }

    /*
     * 读取地图文件: 地图、区域、路径
     * @param mapPath 地图txt文件路径
     * @param areaPath 区域txt文件路径
     * @param pathPath 路径txt文件路径
     * @param sweepMap 未从地图文件读到地图时使用的地图
     * */
    public synchronized static LfResult<MapBean> loadFilesWithMap(String mapPath, String areaPath, String pathPath, SweepMap sweepMap){
        // The result is always LfResult.success. A missing, misnamed or unparsable file just
        // leaves its part of the MapBean unset, and the exception is printed.
        MapBean mapBean = new MapBean();
        if (!TextUtils.isEmpty(mapPath)){
            File mapFile = new File(mapPath);
            // A file is read only if it exists and its absolute path ends with the expected name;
            // otherwise it stays on disk untouched. The finally block deletes it whether parsing
            // succeeded or threw, so each file is consumed once.
            if (mapFile.exists() && mapFile.getAbsolutePath().endsWith("map.txt")) {
                try {
                    SweepMap sm = parseMap(new FileInputStream(mapFile));
                    mapBean.setSweepMap(sm);
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    mapFile.delete();
                }
            }
        }
        if (!TextUtils.isEmpty(areaPath)){
            File areaFile = new File(areaPath);
            if (areaFile.exists() && areaFile.getAbsolutePath().endsWith("area.txt")) {
                try {
                    HashMap<String, ArrayList<SweepArea>> map = parseAreas(new FileInputStream(areaFile));
                    // A key that is absent from the parse result makes get return null, so areas
                    // or autoAreas can be set to null. The JSON key autoAreaValue arrives here
                    // under "autoAreas".
                    mapBean.setAreas(map.get("value"));
                    mapBean.setAutoAreas(map.get("autoAreas"));
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    areaFile.delete();
                }
            }
        }
        if (!TextUtils.isEmpty(pathPath)){
            File pathFile = new File(pathPath);
            if (pathFile.exists() && pathFile.getAbsolutePath().endsWith("path.txt")) {
                // The map from map.txt wins; the caller's sweepMap is stored in the bean only when
                // none was read, and that map's pathId then decodes the path. Example: loadPath(p,
                // m) with m.getPathId() equal to 7 decodes with 7 and returns m in the bean.
                if (mapBean.getSweepMap() == null){
                    mapBean.setSweepMap(sweepMap);
                }
                try {
                    SweepPath sp  = parseHisPath(mapBean.getSweepMap(), new FileInputStream(pathFile));
                    mapBean.setHisPath(sp);
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    pathFile.delete();
                }
            }
        }
        return LfResult.success(mapBean);
    }

    /**
     * parse Area File
     */
    private static HashMap<String, ArrayList<SweepArea>> parseAreas(FileInputStream fis) {
        // Returns a map with at most the keys "value" and "autoAreas". It is empty for a null
        // stream, blank content or the literal text "null".
        HashMap<String, ArrayList<SweepArea>> mmap = new HashMap<>();
        if (fis == null){
            return mmap;
        }
        String content = StreamUtils.readAll(fis);
        if (TextUtils.isEmpty(content) || TextUtils.equals("null", content)){
            return mmap;
        }
        // Malformed JSON, or JSON that is not an object, throws here; loadFilesWithMap catches it
        // and leaves the areas unset.
        JsonObject jsonObject = new JsonParser().parse(content).getAsJsonObject();
        if (jsonObject == null){
            return mmap;
        }
        JsonElement jsorArea = jsonObject.get("value");
        if (jsorArea != null) {
            Gson gson = new Gson();
            ArrayList<SweepArea> areas = gson.fromJson(jsorArea.toString(), new TypeToken<List<SweepArea>>() {}.getType());
            if (areas != null){
                mmap.put("value",areas);
            }
        }
        JsonElement jsonAutoArea = jsonObject.get("autoAreaValue");
        if (jsonAutoArea != null){
            Gson gson = new Gson();
            ArrayList<SweepArea> autoAreas = gson.fromJson(jsonAutoArea.toString(), new TypeToken<List<SweepArea>>() {}.getType());
            if (autoAreas != null){
                mmap.put("autoAreas",autoAreas);
            }
        }
        return mmap;
    }

    /**
     * parse Path Content
     */
    public synchronized static SweepPath parsePath(SweepMap sweepMap, String pathContent) {
        // Decodes path text passed in directly rather than read from a file. Tabs are stripped,
        // then PathDecoder decodes the text against the map's pathId, or 0 when sweepMap is null.
        // Both pathIds are logged so that a mismatch between map and path can be seen. Null or
        // empty content returns null.
        if (!TextUtils.isEmpty(pathContent)) {
            SweepPath sweepPath = PathDecoder.decode(pathContent.replace("\t", ""), sweepMap != null ? sweepMap.getPathId() : 0);
            LogUtils.log("303828","地图文件的PathId: " + (sweepMap != null ? sweepMap.getPathId() : 0)
                    + "  当前路径的PathId: " + (sweepPath != null ? sweepPath.getPathId() : 0));
            return sweepPath;
        }

        return null;
    }



    /*
     * 读取地图文件 地图 和 区域
     * @param mapPath 地图txt文件路径
     * @param areaPath 区域txt文件路径
     * */
    public synchronized static LfResult<MapBean> loadMapAndAreas(String mapPath, String areaPath){
        // Map and areas only: the path argument is null, so no path is parsed and no fallback map
        // is needed.
        return loadFiles(mapPath, areaPath, null);
    }

    /**
     * parse Map File
     */
    private static SweepMap parseMap(FileInputStream fis) {
        // Tabs are removed before parsing. The map JSON is nested: the file's devMapSend list
        // holds a JSON string, and only its first element is parsed again as a SweepMapWrapper
        // whose data is the SweepMap. A missing or empty list, or malformed JSON, throws here and
        // is caught by loadFilesWithMap.
        String content = StreamUtils.readAll(fis).replace("\t", "");
        MapTxtFile mapFile = gson.fromJson(content, MapTxtFile.class);
        String mapStr = mapFile.getDevMapSend().get(0);
        SweepMapWrapper wrapper = gson.fromJson(mapStr, SweepMapWrapper.class);
        return wrapper.getData();
    }

    /*
     * 读取地图文件 地图 和 路径
     * @param mapPath 地图txt文件路径
     * @param pathPath 路径txt文件路径
     * @param sweepMap 未从地图文件读到地图时使用的地图
     * */
    public synchronized static LfResult<MapBean> loadMapAndPath(String mapPath, String pathPath, SweepMap sweepMap){
        // Skips the area file; sweepMap is used only when map.txt yields no map.
        return loadFilesWithMap(mapPath, null, pathPath, sweepMap);
    }

    /*
     * 读取地图文件 路径
     * @param pathPath 路径txt文件路径
     * @param sweepMap 路径对应的地图
     * */
    public synchronized static LfResult<MapBean> loadPath(String pathPath, SweepMap sweepMap){
        // Path only, so the path is always decoded against sweepMap's pathId (0 when it is null),
        // and that map is returned in the bean.
        return loadFilesWithMap(null, null, pathPath, sweepMap);
    }

    /**
     * parse Path File
     */
    private static SweepPath parseHisPath(SweepMap sweepMap, FileInputStream fis) {
        // Only the first hisPath entry is decoded. Empty content or an absent or empty list
        // returns null, which leaves hisPath unset.
        String content = StreamUtils.readAll(fis);
        if (!TextUtils.isEmpty(content)) {
            content = content.replace("\t", "");
            PathTxtFile pathFile = gson.fromJson(content, PathTxtFile.class);
            if (pathFile.getHisPath() != null && pathFile.getHisPath().size() > 0) {
                SweepPath sp = PathDecoder.decode(pathFile.getHisPath().get(0),
                        sweepMap != null ? sweepMap.getPathId() : 0);
                LogUtils.log("303828","地图文件的PathId: " + (sweepMap != null ? sweepMap.getPathId() : 0)
                        + "  历史路径的PathId: " + (sp != null ? sp.getPathId() : 0));
                return sp;
            }
        }
        return null;
    }
}
