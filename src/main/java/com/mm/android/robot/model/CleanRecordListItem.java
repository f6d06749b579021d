/*
 * Adapts one cleaning-record alarm message to the CleanModeItem and CleanRecordItem interfaces and
 * makes it Parcelable. transferAlarmElement fills it from a server AlarmElement. The display
 * methods then read the message map by key names held in the DeviceStatusCache singleton and turn
 * codes into localized text, icons and formatted times. They also pick the map, path and area
 * download URLs out of fileList by refId. deviceId and productId come only from their setters, and
 * message must be set before the getters run, since they call containsKey on it.
 */
package com.mm.android.robot.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mm.android.mobilecommon.entity.api.GetIotAlarmMessageByRefIdList;
import com.mm.android.robot.R;
import com.mm.android.robot.adapter.clean.CleanModeItem;
import com.mm.android.robot.adapter.clean.CleanRecordItem;
import com.mm.android.robot.identifier.DeviceStatusCache;
import com.mm.android.robot.sweeper.DateFormatter;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
清扫记录列表Item
 * */
public class CleanRecordListItem implements CleanModeItem, CleanRecordItem, Parcelable {
    private String deviceId;
    private String productId;
    private String alarmId;

    public String skip;
    public String token;
    public String title;
    public String time;
    public boolean hasLinkage;
    public String refId;
    /**
     * Raw key/value fields of the record, looked up by DeviceStatusCache keys such as
     * cleanLogMode, cleanLogArea, cleanLogTime, cleanLogStatus and cleanLogStartTime.
     */
    public Map<String, String> message;
    /**
     * Attached files; each entry's refId says which kind of file it is and is matched in
     * getMapUrl, getPathUrl and getAreaUrl.
     */
    public List<FileElement> fileList;
    public List<String> errorPageUrls;

    public CleanRecordListItem(){}

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getAlarmId() {
        return alarmId;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    public String getFormatDescription(){
        // Builds "mode  |  area㎡  |  minutes". Mode codes "0" to "4" map to strings, and any other
        // code, or no mode key, gives an empty mode. Area and time default to "0" when their key
        // is missing or empty. Example: mode "1", area "23" and time "41" give the room-mode
        // string followed by "  |  23㎡  |  41min".
        Map<String, String> message = this.message;
        Context context = AppContextHolder.getContext();
        String mode = "";
        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogMode)) {
            String m = message.get(DeviceStatusCache.getInstance().cleanLogMode);
            if (TextUtils.equals(m, "0")) {//整体（全局）模式
                mode = context.getString(R.string.sweeper_log_total_mode);
            } else if (TextUtils.equals(m, "1")) {//分区模式
                mode = context.getString(R.string.sweeper_log_room_mode);
            } else if (TextUtils.equals(m, "2")) {//区域模式
                mode = context.getString(R.string.sweeper_log_area_mode);
            }else if (TextUtils.equals(m,"3")){ //定点模式
                mode = context.getString(R.string.robot_cleaning_record_fixed_point);
            } else if (TextUtils.equals(m,"4")){
                mode = context.getString(R.string.robot_cleaning_record_anywhere);
            }

        }
        //单位 ㎡
        String area = "0";
        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogArea)) {
            String toArea = message.get(DeviceStatusCache.getInstance().cleanLogArea);
            if (!TextUtils.isEmpty(toArea)) {
                area = toArea;
            }
        }
        String timeLength = "0";
        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogTime)) {
            String m = message.get(DeviceStatusCache.getInstance().cleanLogTime);
            if (!TextUtils.isEmpty(m)) {
                timeLength = m;
            }
        }

        return String.format("%s  |  %s㎡  |  %smin",mode,area,timeLength);
    }
    @Override
    public String getMode(){
        // Unlike getFormatDescription, a present but unknown code maps to the "other" string here;
        // only a missing mode key gives "".
        Map<String, String> message = this.message;
        String mode = "";
        Context context = AppContextHolder.getContext();
        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogMode)) {
            String m = message.get(DeviceStatusCache.getInstance().cleanLogMode);
            if (TextUtils.equals(m, "0")) {//整体（全局）模式
                mode = context.getString(R.string.sweeper_log_total_mode);
            } else if (TextUtils.equals(m, "1")) {//分区模式
                mode = context.getString(R.string.sweeper_log_room_mode);
            } else if (TextUtils.equals(m, "2")) {//区域模式
                mode = context.getString(R.string.sweeper_log_area_mode);
            }else if (TextUtils.equals(m,"3")){ //定点模式
                mode = context.getString(R.string.robot_cleaning_record_fixed_point);
            } else if (TextUtils.equals(m,"4")){
                mode = context.getString(R.string.robot_cleaning_record_anywhere);
            } else {
                mode = context.getString(R.string.robot_cleaning_record_other);
            }
        }
        return mode;
    }

    @Override
    public String getFormatTime(){
        // The start time is stored in seconds, and multiplying by 1000 gives the milliseconds
        // DateFormatter takes, so "90" becomes 90000. A null or non-numeric value throws inside
        // the try, so the result stays "".
        Map<String, String> message = this.message;
        String ready = "";
        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogStartTime)) {
            long lStartTime = 0;
            try {
                lStartTime = Long.parseLong(message.get(DeviceStatusCache.getInstance().cleanLogStartTime))*1000L;
                ready = DateFormatter.format("yyyy/MM/dd    HH:mm", lStartTime);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return ready;
    }

    @Override
    public String getClearDate() {
        // Same result as getFormatTime: the start time in seconds, scaled to milliseconds and
        // formatted as yyyy/MM/dd HH:mm, or "" when it is absent or unparsable.
        Map<String, String> message = this.message;
        String ready = "";
        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogStartTime)) {
            try {
                long lStartTime = Long.parseLong(message.get(DeviceStatusCache.getInstance().cleanLogStartTime))*1000L;
                ready = DateFormatter.format("yyyy/MM/dd    HH:mm", lStartTime);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return ready;
    }

    @Override
    public int getBottomImageResource() {
        // Status "0" shows the ok icon and any other status shows the wrong icon; a record without
        // a status key counts as completed.
        Map<String, String> message = this.message;
        int imageResource;
        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogStatus)) {
            if (TextUtils.equals("0", message.get(DeviceStatusCache.getInstance().cleanLogStatus))) {
                imageResource = R.drawable.robot_cleandetail_icon_ok;
            } else {
                imageResource = R.drawable.robot_cleandetail_icon_wrong;
            }
        } else {//默认清扫完成
            imageResource = R.drawable.robot_cleandetail_icon_ok;
        }
        return imageResource;
    }

    @Override
    public String getClearTitleText() {
        // Joins mode text and status text. Here code "5" is the "other" mode and any unknown code
        // gives "", unlike getMode. Without a status key the status part is "". For an English
        // locale a space separates the parts, otherwise they are joined directly; mode "0" with
        // status "0" gives the total-mode string plus the completed string.
        Map<String, String> message = this.message;
        String title = "";
        Context context = AppContextHolder.getContext();
        String mode = "";
        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogMode)) {
            String m = message.get(DeviceStatusCache.getInstance().cleanLogMode);
            if (TextUtils.equals(m, "0")) {//整体（全局）模式
                mode = context.getString(R.string.sweeper_log_total_mode);
            } else if (TextUtils.equals(m, "1")) {//分区模式
                mode = context.getString(R.string.sweeper_log_room_mode);
            } else if (TextUtils.equals(m, "2")) {//区域模式
                mode = context.getString(R.string.sweeper_log_area_mode);
            } else if (TextUtils.equals(m,"3")){ //定点模式
                mode = context.getString(R.string.robot_cleaning_record_fixed_point);
            } else if (TextUtils.equals(m,"4")){
                mode = context.getString(R.string.robot_cleaning_record_anywhere);
            } else if (TextUtils.equals(m,"5")){ // 其他模式
                mode = context.getString(R.string.robot_cleaning_record_other);
            }  else {
                mode = "";
            }
        }

        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogStatus)) {
            if (TextUtils.equals("0", message.get(DeviceStatusCache.getInstance().cleanLogStatus))) {
                title = context.getString(R.string.sweeper_log_clean_completed);
            } else {
                title = context.getString(R.string.sweeper_log_clean_interrupted);
            }
        }

        if (TextUtils.equals("en", AppContextHolder.getResources().getConfiguration().locale.getLanguage())){
            title = mode + " " + title;
        }else {
            title = mode + title;
        }
        return title;
    }

    @Override
    public String getTimeLength() {
        // Cleaning minutes as the raw string, or "0" when the key is missing or empty.
        Map<String, String> message = this.message;
        String timeLength = "0";
        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogTime)) {
            String m = message.get(DeviceStatusCache.getInstance().cleanLogTime);
            if (!TextUtils.isEmpty(m)) {
                timeLength = m;
            }
        }
        return timeLength;
    }

    @Override
    public String getAreaText() {
        // Cleaned area in ㎡ as the raw string, defaulting to "0" the same way.
        Map<String, String> message = this.message;
        String area = "0";
        if (message.containsKey(DeviceStatusCache.getInstance().cleanLogArea)) {
            String toArea = message.get(DeviceStatusCache.getInstance().cleanLogArea);
            if (!TextUtils.isEmpty(toArea)) {
                area = toArea;
            }
        }
        return area;
    }

    @Override
    public String getMapName() {
        // The alarm title is returned as the map name.
        return this.title;
    }

    @Override
    public String getMapUrl() {
        // Returns the download URL of the first file whose refId equals DeviceStatusCache's mapUrl
        // key. It returns "" when fileList is null or nothing matches. getPathUrl and getAreaUrl
        // do the same with the trailInfo and areaInfo keys.
        if (fileList != null){
            for (FileElement fe : fileList){
                if (TextUtils.equals(fe.refId,DeviceStatusCache.getInstance().mapUrl)){
                    return fe.downloadUrl;
                }
            }
        }
        return "";
    }

    public String getMapBackgroundColor(){
        return null;
    }

    @Override
    public String getPathUrl() {
        if (fileList != null){
            for (FileElement fe : fileList){
                if (TextUtils.equals(fe.refId,DeviceStatusCache.getInstance().trailInfo)){
                    return fe.downloadUrl;
                }
            }
        }
        return "";
    }

    @Override
    public String getAreaUrl() {
        if (fileList != null){
            for (FileElement fe : fileList){
                if (TextUtils.equals(fe.refId,DeviceStatusCache.getInstance().areaInfo)){
                    return fe.downloadUrl;
                }
            }
        }
        return "";
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAlarmId(String alarmId){
        this.alarmId = alarmId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel and the Parcel constructor. message goes as
        // its entry count followed by alternating keys and values, so it must not be null here.
        dest.writeString(this.deviceId);
        dest.writeString(this.productId);
        dest.writeString(this.alarmId);
        dest.writeString(this.skip);
        dest.writeString(this.token);
        dest.writeString(this.title);
        dest.writeString(this.time);
        dest.writeByte(this.hasLinkage ? (byte) 1 : (byte) 0);
        dest.writeString(this.refId);
        dest.writeInt(this.message.size());
        for (Map.Entry<String, String> entry : this.message.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeList(this.fileList);
        dest.writeStringList(this.errorPageUrls);
    }

    public void readFromParcel(Parcel source) {
        // Rebuilds the fields in write order. The count read first sizes the HashMap and says how
        // many key/value pairs follow. fileList is read with FileElement's class loader so its
        // Parcelable entries can be recreated.
        this.deviceId = source.readString();
        this.productId = source.readString();
        this.alarmId = source.readString();
        this.skip = source.readString();
        this.token = source.readString();
        this.title = source.readString();
        this.time = source.readString();
        this.hasLinkage = source.readByte() != 0;
        this.refId = source.readString();
        int messageSize = source.readInt();
        this.message = new HashMap<String, String>(messageSize);
        for (int i = 0; i < messageSize; i++) {
            String key = source.readString();
            String value = source.readString();
            this.message.put(key, value);
        }
        this.fileList = new ArrayList<FileElement>();
        source.readList(this.fileList, FileElement.class.getClassLoader());
        this.errorPageUrls = source.createStringArrayList();
    }

    protected CleanRecordListItem(Parcel in) {
        // Mirrors readFromParcel for CREATOR; both must change together with writeToParcel.
        this.deviceId = in.readString();
        this.productId = in.readString();
        this.alarmId = in.readString();
        this.skip = in.readString();
        this.token = in.readString();
        this.title = in.readString();
        this.time = in.readString();
        this.hasLinkage = in.readByte() != 0;
        this.refId = in.readString();
        int messageSize = in.readInt();
        this.message = new HashMap<String, String>(messageSize);
        for (int i = 0; i < messageSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.message.put(key, value);
        }
        this.fileList = new ArrayList<FileElement>();
        in.readList(this.fileList, FileElement.class.getClassLoader());
        this.errorPageUrls = in.createStringArrayList();
    }

    /**
     * Android looks up this static field to unparcel items and arrays of them.
     */
    public static final Creator<CleanRecordListItem> CREATOR = new Creator<CleanRecordListItem>() {
        @Override
        public CleanRecordListItem createFromParcel(Parcel source) {
            return new CleanRecordListItem(source);
        }

        @Override
        public CleanRecordListItem[] newArray(int size) {
            return new CleanRecordListItem[size];
        }
    };

    public void transferAlarmElement(GetIotAlarmMessageByRefIdList.ResponseData.AlarmElement ae){
        // Copies the alarm's fields. message becomes the same map object as the alarm element's,
        // not a copy, so a change to one shows in the other. fileList is always replaced by a new
        // list, empty when the alarm has none, and each server FileElement is converted into this
        // class's Parcelable FileElement. deviceId and productId keep their earlier values.
        this.alarmId = ae.alarmId;
        this.skip = ae.skip;
        this.token = ae.token;
        this.title = ae.title;
        this.time= ae.time;
        this.hasLinkage= ae.hasLinkage;
        this.refId = ae.refId;
        this.message = ae.message;
        List<FileElement> fls = new ArrayList<>();
        if (ae.fileList != null) {
            for (GetIotAlarmMessageByRefIdList.ResponseData.FileElement fe : ae.fileList){
                FileElement fle = new FileElement();
                fle.downloadUrl = fe.downloadUrl;
                fle.refId = fe.refId;
                fls.add(fle);
            }
        }
        this.fileList = fls;
        this.errorPageUrls = ae.errorPageUrls;
    }

    /**
     * Pairs a file kind (refId) with its download URL; it is Parcelable so it can travel inside
     * the outer item's fileList.
     */
    public static class FileElement implements Parcelable {
        public String refId;
        public String downloadUrl;

        public FileElement(){}

        public void readFromParcel(Parcel source) {
            // Reads refId and then downloadUrl, the order writeToParcel writes them.
            this.refId = source.readString();
            this.downloadUrl = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.refId);
            dest.writeString(this.downloadUrl);
        }

        protected FileElement(Parcel in) {
            this.refId = in.readString();
            this.downloadUrl = in.readString();
        }

        public static final Parcelable.Creator<FileElement> CREATOR = new Parcelable.Creator<FileElement>() {
            @Override
            public FileElement createFromParcel(Parcel source) {
                return new FileElement(source);
            }

            @Override
            public FileElement[] newArray(int size) {
                return new FileElement[size];
            }
        };
    }
}
