/*
 * Turns one cross-line rule from strings into line geometry. The constructor parses a JSON
 * position holding two [x, y] pairs into points and marks the data usable, then orders the two
 * ends from left to right. parsePosition must run before checkPoint, because checkPoint acts only
 * once isDadaOk is set. If rule or position is null, or the JSON is malformed, the geometry fields
 * keep their defaults.
 */
package com.mm.android.mobilecommon.entity.things;

import android.graphics.PointF;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class DevCrossLineInfo extends DataInfo {
    public String rule;
    public String name;
    public String position;

    public PointF lineStartP;
    public PointF lineEndP;
    /**
     * Always set to ruleInt by checkPoint, whether or not the ends were swapped.
     */
    public int lineTranRule;


    public ArrayList<PointF> pointList;

    public int ruleInt;
    /**
     * True only when parsePosition read exactly two points; the line points are usable only then.
     */
    public boolean isDadaOk;

    public DevCrossLineInfo() {
    }

    public DevCrossLineInfo(String rule, String name, String position) {
        this.rule = rule;
        this.name = name;
        this.position = position;
        // With a null rule or position, parsing is skipped, so ruleInt stays 0 and isDadaOk stays
        // false.
        if (rule == null || position == null) {
            return;
        }
        // When StringUtils.isNumeric rejects the rule, ruleInt falls back to 2; a rule of "1"
        // gives 1.
        this.ruleInt = StringUtils.isNumeric(this.rule) ? Integer.parseInt(this.rule) : 2;
        parsePosition();
        checkPoint();
    }

    void parsePosition() {
        if (null == this.position) {
            return;
        }
        try {
            // Expected form is like [[10,20],[300,40]]; an outer array of any other length leaves
            // pointList null.
            JSONArray posiArray = new JSONArray(this.position);
            if (posiArray.length() != 2) {
                return;
            }
            this.pointList = new ArrayList<>();
            for (int i = 0; i < posiArray.length(); i++) {
                JSONArray posixy = posiArray.getJSONArray(i);
                // An inner entry that isn't exactly two long is skipped, so fewer than two points
                // get collected.
                if (posixy.length() == 2) {
                    // getInt reads coordinates as ints, so fractional values lose their fraction.
                    PointF point = new PointF(posixy.getInt(0), posixy.getInt(1));
                    this.pointList.add(point);
                }
            }
            if (pointList.size() != 2) {
                return;
            }
            // Any exception above skips this line, so a parse failure leaves isDadaOk false.
            this.isDadaOk = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("parsePosition - Exception: " + e.toString());
        }
    }

    /**
     * 调整起点和终点，使 lineStartP.x <= lineEndP.x
     */
    void checkPoint() {
        if (!isDadaOk) {
            return;
        }
        PointF start = this.pointList.get(0);
        PointF end = this.pointList.get(1);
        // New PointF objects keep lineStartP and lineEndP separate from the entries in pointList.
        this.lineStartP = new PointF();
        this.lineEndP = new PointF();
        boolean isTran = false;
        //end在start右侧
        if (end.x >= start.x) {
            this.lineStartP.x = start.x;
            this.lineStartP.y = start.y;
            this.lineEndP.x = end.x;
            this.lineEndP.y = end.y;
            this.lineTranRule = this.ruleInt;
        } else {
            this.lineStartP.x = end.x;
            this.lineStartP.y = end.y;
            this.lineEndP.x = start.x;
            this.lineEndP.y = start.y;
            this.lineTranRule = this.ruleInt;
            isTran = true;
        }
        LogUtils.log("checkPoint - lineStartP: " + this.lineStartP.toString() + " lineEndP: " + this.lineEndP.toString() + " isTran: " + isTran + " ruleInt: " + this.ruleInt + " lineTranRule: " + this.lineTranRule);
    }

}
