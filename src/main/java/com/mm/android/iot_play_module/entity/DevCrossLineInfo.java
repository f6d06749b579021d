/*
 * Turns one cross-line (tripwire) rule, given as rule, name and position strings, into numeric
 * form. The constructor stores the strings, converts rule to ruleInt, lets parsePosition read
 * position as a JSON array of two [x, y] pairs into pointList, then lets checkPoint order those
 * two points by x into lineStartP and lineEndP. isDadaOk is the flag that links the two steps:
 * checkPoint does nothing unless parsing produced exactly two points.
 */
package com.mm.android.iot_play_module.entity;

import android.graphics.PointF;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class DevCrossLineInfo extends DataInfo {
    public String rule;          // 规则
    public String name;          // 警戒线名称
    public String position;      // 坐标字符串

    public int ruleInt;          // 规则，整型。rule 不是数字时为 2
    public int lineTranRule;     // 方向，整型
    public PointF lineStartP;    // 起点坐标，x 不大于终点的 x
    public PointF lineEndP;      // 终点坐标

    public ArrayList<PointF> pointList;
    public boolean isDadaOk;       // position 转化是否正确

    public DevCrossLineInfo(){

    }
    /**
     * If rule or position is null, the constructor stops after storing the strings, leaving
     * ruleInt 0, pointList null, isDadaOk false and both line points null.
     */
    public DevCrossLineInfo(String rule, String name, String position) {
        this.rule = rule;
        this.name = name;
        this.position = position;

        if(rule == null || position == null){
            return;
        }

        // For example, rule "1" gives ruleInt 1, while a non-numeric rule such as "abc" gives 2.
        ruleInt = StringUtils.isNumeric(rule) ? Integer.parseInt(rule) : 2;

        // Parsing has to run before checkPoint, because checkPoint reads isDadaOk and pointList,
        // which only parsePosition sets.
        parsePosition();

        checkPoint();
    }

    // 按 x 坐标排列两点，得到起点和终点
    void checkPoint() {
        // This guard makes the get(0) and get(1) calls below safe, since isDadaOk is set only once
        // pointList holds exactly two points.
        if(!isDadaOk) {
            return;
        }

        PointF a = pointList.get(0);
        PointF b = pointList.get(1);

        // Fresh PointF objects are filled with copied coordinates, so later edits to lineStartP or
        // lineEndP leave pointList untouched.
        lineStartP = new PointF();
        lineEndP = new PointF();


        boolean isTranPoint = false;
        // Equal x keeps the parsed order. For position [[100,200],[50,300]], b.x 50 is less than
        // a.x 100, so the start becomes (50,300), the end becomes (100,200) and isTranPoint is
        // true.
        if(b.x >= a.x) {
            lineStartP.x = a.x;
            lineStartP.y = a.y;
            lineEndP.x = b.x;
            lineEndP.y = b.y;
            lineTranRule = ruleInt;
        } else {
            lineStartP.x = b.x;
            lineStartP.y = b.y;
            lineEndP.x = a.x;
            lineEndP.y = a.y;
            lineTranRule = ruleInt;
            isTranPoint = true;
        }

        LogUtils.log( "checkPoint - lineStartP: " + lineStartP.toString() +
                " lineEndP: " + lineEndP.toString() +
                " isTran: " + isTranPoint +
                " ruleInt: " + ruleInt +
                " lineTranRule: " + lineTranRule);

    }

    // 在 pointList 中放置两个点坐标，下标 0：A 点，下标 1：B 点
    void parsePosition() {
        if(position == null) {
            return;
        }

        try {
            JSONArray array = new JSONArray(position);
            // An outer array without exactly two entries returns before pointList is created, so
            // pointList stays null.
            if (array.length() != 2) {
                return;
            }

            pointList = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                JSONArray subJsonArray = array.getJSONArray(i);
                // A pair that does not have exactly two numbers is skipped, which leaves fewer
                // than two points and fails the size check below.
                if (subJsonArray.length() != 2) {
                    continue;
                }
                PointF point = new PointF(subJsonArray.getInt(0), subJsonArray.getInt(1));
                pointList.add(point);
            }

            // Returning here leaves a non-null pointList with fewer than two points while isDadaOk
            // stays false.
            if (pointList.size() != 2) {
                return;
            }

            isDadaOk = true;
        } catch (Exception e){
            e.printStackTrace();
            LogUtils.log("parsePosition - Exception: " + e.toString());
        }
    }
}
