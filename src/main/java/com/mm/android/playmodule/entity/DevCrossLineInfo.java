/*
 * Turns a crossing-line record, made of a rule string and a JSON position text, into two points
 * ordered by x. The three-argument constructor stores the strings, parsePosition reads two [x, y]
 * pairs and sets isDadaOk, and checkPoint, which needs that flag, fills lineStartP and lineEndP.
 * Any failed step leaves the later fields null or zero.
 */
package com.mm.android.playmodule.entity;

import android.graphics.PointF;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;

public class DevCrossLineInfo extends DataInfo {
    public String name;
    public String rule;
    public String position;

    public int ruleInt;
    public ArrayList<PointF> pointList;

    /**
     * 穿越方向线（起点 x 不大于终点 x）
     */
    public PointF lineStartP;
    public PointF lineEndP;
    public int lineTranRule;

    public boolean isDadaOk;

    public DevCrossLineInfo() {
    }

    public DevCrossLineInfo(String rule, String name, String position) {
        this.rule = rule;
        this.name = name;
        this.position = position;
        if (rule == null || position == null) {
            return;
        }
        // When StringUtils.isInteger rejects the rule, ruleInt falls back to 2 instead of calling
        // parseInt.
        this.ruleInt = StringUtils.isInteger(rule) ? Integer.parseInt(rule) : 2;
        parsePosition();
        checkPoint();
    }

    void parsePosition() {
        if (this.position == null) {
            return;
        }

        try {
            JSONArray position = new JSONArray(this.position);
            // Only two points are accepted: "[[10,20],[30,40]]" passes, while three points return
            // here with pointList still null.
            if (position.length() != 2) {
                return;
            }

            pointList = new ArrayList<>();

            for (int i = 0; i < position.length(); i++) {
                JSONArray point = position.getJSONArray(i);
                // A point that is not a pair is skipped, which leaves pointList short so the size
                // check below fails.
                if (point.length() != 2) {
                    continue;
                }
                PointF pointF = new PointF(point.getInt(0), point.getInt(1));
                pointList.add(pointF);
            }

            if (pointList.size() != 2) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("parsePosition - Exception: " + e.toString());
            return;
        }

        // Reached only when exactly two pairs parsed without an exception.
        isDadaOk = true;
    }

    void checkPoint() {
        if (!isDadaOk) {
            return;
        }

        boolean isTran = false;

        PointF p1 = pointList.get(0);
        PointF p2 = pointList.get(1);

        lineStartP = new PointF();
        lineEndP = new PointF();

        // E.g. (50,5),(10,8) gives start (10,8) and end (50,5); equal x keeps the given order, and
        // the rule is copied unchanged.
        if (p2.x >= p1.x) {
            lineStartP.x = p1.x;
            lineStartP.y = p1.y;

            lineEndP.x = p2.x;
            lineEndP.y = p2.y;

            lineTranRule = ruleInt;
        } else {
            lineStartP.x = p2.x;
            lineStartP.y = p2.y;

            lineEndP.x = p1.x;
            lineEndP.y = p1.y;

            lineTranRule = ruleInt;
            isTran = true;
        }

        LogUtils.log("checkPoint - lineStartP: " + lineStartP.toString() + " lineEndP: " + lineEndP.toString()
                + " isTran: " + isTran + " ruleInt: " + ruleInt + " lineTranRule: " + lineTranRule);
    }
}
