/*
 * Turns a server response into either a normal return or a thrown BusinessException that carries
 * an app-side error code. For HTTP status 200 the API code is run through a large switch. For any
 * other status, the status value itself is run through a smaller switch. The chosen code starts at
 * 1 when no case matches, and is thrown together with the response description and error reminder.
 * Only status 200 with API code 0 or 10000 returns without throwing.
 */
package com.mm.android.easy4ip.init;

import android.text.TextUtils;

import com.lc.lib.http.http.AbstractCodeFilter;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiErrorInfo;
import com.lc.stl.http.ErrorFilter;
import com.mm.android.inteligentscene.constant.SceneCodes;

/**
 * Maps the HTTP status and API codes of a response to the app's error codes.
 */
public class ApiErrorCodeFilter extends AbstractCodeFilter implements ErrorFilter {

    /**
     * Callers read a normal return as success and a BusinessException as failure. There is no
     * third outcome: every path that misses the two success labels ends in one of the throws at
     * the bottom of the method.
     */
    @Override
    public <T extends ApiErrorInfo> void doFilter(T response) throws BusinessException {

        // Checked before any accessor is called on the response. A null response is reported as
        // code 1 with a fixed message and no reminder, instead of going through the tables.
        if (response == null) {
            throw new BusinessException(1, "error response");
        }

        // Fallback for any API code or status that no case lists, so an unknown value still
        // surfaces as an error rather than as success. For example, status 200 with API code 99999
        // matches nothing, keeps 1 and is thrown with code 1.
        int errorCode = 1;
        // Only an exact 200 reaches the API-code table. A 201 or 204 goes to the status switch,
        // where neither is listed, so it ends as code 1 and the API code is never looked at.
        if (response.statusCode() == 200) {
            // Case labels are server API codes and assigned values are app codes, and the two
            // number ranges overlap. As an input, 3001 gives 3013, yet 3001 is also the output for
            // 1301 and 13000. Never feed a result back through this switch.
            switch (response.apiCode()) {
                // The only success exits. To add a success code, add a label here; a label lower
                // down would still end in a throw.
                case 0:
                case 10000:
                    return;
                // Negative codes are matched like any other value. -15004 gives 16004, while
                // positive 15004 has no case and ends as 1.
                case -15004:
                    errorCode = 16004;
                    break;
                // Stacked labels share one assignment, so -15000 and 3001 both give 3013. Editing
                // the value changes both inputs.
                case -15000:
                case 3001:
                    errorCode = 3013;
                    break;
                // 1100 to 1110 follow a pattern, adding 901 (1100 gives 2001, 1105 gives 2006).
                // The pattern breaks at 1111, which gives 2018, so the table cannot be replaced by
                // arithmetic.
                case 1100:
                    errorCode = 2001;
                    break;
                case 1101:
                    errorCode = 2002;
                    break;
                case 1102:
                    errorCode = 2003;
                    break;
                case 1103:
                    errorCode = 2004;
                    break;
                case 1104:
                    errorCode = 2005;
                    break;
                case 1105:
                    errorCode = 2006;
                    break;
                case 1106:
                    errorCode = 2007;
                    break;
                case 1107:
                    errorCode = 2008;
                    break;
                case 1108:
                    errorCode = 2009;
                    break;
                case 1109:
                    errorCode = 2010;
                    break;
                case 1110:
                    errorCode = 2011;
                    break;
                case 1111:
                    errorCode = 2018;
                    break;
                // Here API code 12002 gives 2027. The value 12002 also appears as an output,
                // produced for 11002 in both branches.
                case 1112:
                case 12002:
                    errorCode = 2027;
                    break;
                case 1115:
                    errorCode = 2019;
                    break;
                case 1125:
                    errorCode = 2021;
                    break;
                case 1128:
                    errorCode = 2023;
                    break;
                case 1150:
                    errorCode = 2024;
                    break;
                case 1151:
                    errorCode = 2025;
                    break;
                case 1200:
                case 11000:
                    errorCode = 4001;
                    break;
                // 1301 to 1309 mostly add 1700 (1301 gives 3001, 1309 gives 3009). 1304 instead
                // gives 2004, the same result as 1103, so two inputs end up indistinguishable.
                case 1301:
                    errorCode = 3001;
                    break;
                case 1302:
                    errorCode = 3002;
                    break;
                case 1303:
                    errorCode = 3003;
                    break;
                case 1304:
                    errorCode = 2004;
                    break;
                case 1305:
                    errorCode = 3005;
                    break;
                case 1306:
                    errorCode = 3006;
                    break;
                case 1307:
                    errorCode = 3007;
                    break;
                case 1308:
                    errorCode = 3008;
                    break;
                case 1309:
                    errorCode = 3009;
                    break;
                // From here the offsets no longer hold: 1310 gives 3012, 1314 gives 3019 and 1315
                // gives 3018. 1311 and 1319 have no case and fall to 1.
                case 1310:
                    errorCode = 3012;
                    break;
                case 1312:
                    errorCode = 3015;
                    break;
                case 1313:
                case 14203:
                    errorCode = 3017;
                    break;
                case 1314:
                    errorCode = 3019;
                    break;
                case 1315:
                    errorCode = 3018;
                    break;
                case 1316:
                    errorCode = 3025;
                    break;
                case 1317:
                    errorCode = 3026;
                    break;
                case 1318:
                    errorCode = 3027;
                    break;
                case 1320:
                    errorCode = 3028;
                    break;
                // 1321 gives 8003, outside the 30xx values assigned around it.
                case 1321:
                    errorCode = 8003;
                    break;
                case 1324:
                    errorCode = 3031;
                    break;
                case 1325:
                    errorCode = 3032;
                    break;
                case 1326:
                    errorCode = 3030;
                    break;
                // 1502 and 13201 give 10006, while API code 10006 itself gives 2030 further down.
                // This is another input and output overlap.
                case 1502:
                case 13201:
                    errorCode = 10006;
                    break;
                case 1504:
                    errorCode = 10002;
                    break;
                case 1601:
                    errorCode = 3020;
                    break;
                case 1602:
                    errorCode = 3021;
                    break;
                case 1603:
                    errorCode = 3022;
                    break;
                case 1605:
                    errorCode = 3029;
                    break;
                case 1621:
                    errorCode = 5001;
                    break;
                case 1622:
                    errorCode = 5003;
                    break;
                // 1701 to 1706 map to 9001 to 9006, and then 1709 continues at 9007. 1707 and 1708
                // have no case and end as 1.
                case 1701:
                    errorCode = 9001;
                    break;
                case 1702:
                    errorCode = 9002;
                    break;
                case 1703:
                    errorCode = 9003;
                    break;
                case 1704:
                    errorCode = 9004;
                    break;
                case 1705:
                    errorCode = 9005;
                    break;
                case 1706:
                    errorCode = 9006;
                    break;
                case 1709:
                    errorCode = 9007;
                    break;
                case 1710:
                    errorCode = 9008;
                    break;
                case 1711:
                    errorCode = 9009;
                    break;
                case 1712:
                    errorCode = 9010;
                    break;
                // Small results such as 13, 11, 7, 4 and 3 are also produced by the status branch.
                // For example, API code 10003 here and status 500 there both end as 7.
                case 2004:
                case 12001:
                    errorCode = 13;
                    break;
                case 5001:
                    errorCode = 3035;
                    break;
                case 9000:
                case 10007:
                    errorCode = 2026;
                    break;
                case 9025:
                case 10005:
                    errorCode = 2029;
                    break;
                case 9026:
                case 10006:
                    errorCode = 2030;
                    break;
                case 9050:
                case 13005:
                    errorCode = 3036;
                    break;
                // 10004 has no case and ends as 1. 10005, 10006 and 10007 are handled in the
                // stacked groups above rather than in this run.
                case 10001:
                    errorCode = 23029;
                    break;
                case 10002:
                    errorCode = 11;
                    break;
                case 10003:
                    errorCode = 7;
                    break;
                case 10008:
                    errorCode = 23001;
                    break;
                case 10009:
                    errorCode = 22004;
                    break;
                case 10010:
                    errorCode = 22005;
                    break;
                // 11001, 11002, 11003 and 11005 add 1000, and 11004 has no case. The status branch
                // repeats these four mappings, so each gives the same result whether it arrives as
                // API code or as status.
                case 11001:
                    errorCode = 12001;
                    break;
                case 11002:
                    errorCode = 12002;
                    break;
                case 11003:
                    errorCode = 12003;
                    break;
                case 11005:
                    errorCode = 12005;
                    break;
                // Five API codes collapse to 3. The status branch also maps 11006 and 12000 to 3,
                // but it has no labels for 11007, 11010 or 11012, which end as 1 there.
                case 11006:
                case 11007:
                case 11010:
                case 11012:
                case 12000:
                    errorCode = 3;
                    break;
                // Identity mapping. Without this case, 11016 would become 1. 12317 below is
                // handled the same way.
                case 11016:
                    errorCode = 11016;
                    break;
                case 12003:
                    errorCode = 23002;
                    break;
                case 12005:
                    errorCode = 23003;
                    break;
                case 12006:
                    errorCode = 23004;
                    break;
                case 12007:
                    errorCode = 23005;
                    break;
                case 12008:
                    errorCode = 23006;
                    break;
                case 12009:
                    errorCode = 23028;
                    break;
                // Both give 4 here. The status branch lists only 12100, so status 12101 ends as 1.
                case 12100:
                case 12101:
                    errorCode = 4;
                    break;
                case 12102:
                    errorCode = 23007;
                    break;
                case 12103:
                    errorCode = 23008;
                    break;
                case 12105:
                    errorCode = 23009;
                    break;
                case 12106:
                    errorCode = 23026;
                    break;
                case 12107:
                    errorCode = 23027;
                    break;
                case 12110:
                    errorCode = 2032;
                    break;
                case 12112:
                    errorCode = 22006;
                    break;
                case 12114:
                    errorCode = 2033;
                    break;
                case 12115:
                    errorCode = 2034;
                    break;
                // 12300 to 12310 map in order to 23010 to 23019, skipping 12304, which has no case
                // and ends as 1. 12311 then jumps to 23031.
                case 12300:
                    errorCode = 23010;
                    break;
                case 12301:
                    errorCode = 23011;
                    break;
                case 12302:
                    errorCode = 23012;
                    break;
                case 12303:
                    errorCode = 23013;
                    break;
                case 12305:
                    errorCode = 23014;
                    break;
                case 12306:
                    errorCode = 23015;
                    break;
                case 12307:
                    errorCode = 23016;
                    break;
                case 12308:
                    errorCode = 23017;
                    break;
                case 12309:
                    errorCode = 23018;
                    break;
                case 12310:
                    errorCode = 23019;
                    break;
                case 12311:
                    errorCode = 23031;
                    break;
                case 12312:
                    errorCode = 2031;
                    break;
                case 12317:
                    errorCode = 12317;
                    break;
                // Several 13xxx codes reuse results of 13xx codes. 13000 gives 3001 like 1301,
                // 13001 gives 3018 like 1315, 13002 gives 3009 like 1309, and 13007 gives 3003
                // like 1303. Further down, 13021/13022, 13034/13035 and 13041/13042 repeat
                // 1324/1325, 1316/1317, 1326 and 1314.
                case 13000:
                    errorCode = 3001;
                    break;
                case 13001:
                    errorCode = 3018;
                    break;
                case 13002:
                    errorCode = 3009;
                    break;
                case 13003:
                    errorCode = 3014;
                    break;
                // As an API code, 13006 gives 12006. As a status in the other branch it gives 7,
                // so the same number maps differently depending on which branch reads it.
                case 13006:
                    errorCode = 12006;
                    break;
                case 13007:
                    errorCode = 3003;
                    break;
                case 13008:
                    errorCode = 3046;
                    break;
                case 13009:
                    errorCode = 14009;
                    break;
                case 13010:
                    errorCode = 14010;
                    break;
                case 13013:
                    errorCode = 3057;
                    break;
                case 13014:
                    errorCode = 3058;
                    break;
                case 13016:
                    errorCode = 3059;
                    break;
                case 13017:
                case 13045:
                    errorCode = 3063;
                    break;
                case 13018:
                case 13046:
                    errorCode = 3064;
                    break;
                case 13021:
                    errorCode = 3031;
                    break;
                case 13022:
                    errorCode = 3032;
                    break;
                case 13025:
                    errorCode = 3071;
                    break;
                case 13026:
                    errorCode = 3072;
                    break;
                case 13031:
                    errorCode = 3048;
                    break;
                // The result is read from SceneCodes each time this case runs, not taken from a
                // literal in this table. 13099 below works the same way through the other getter.
                case 13032:
                    errorCode = SceneCodes.Companion.getCodeSecondary();
                    break;
                case 13034:
                    errorCode = 3025;
                    break;
                case 13035:
                    errorCode = 3026;
                    break;
                case 13041:
                    errorCode = 3030;
                    break;
                case 13042:
                    errorCode = 3019;
                    break;
                case 13043:
                    errorCode = 3062;
                    break;
                case 13050:
                    errorCode = 14001;
                    break;
                case 13051:
                    errorCode = 3077;
                    break;
                case 13052:
                    errorCode = 3078;
                    break;
                case 13099:
                    errorCode = SceneCodes.Companion.getCodePrimary();
                    break;
                case 13200:
                    errorCode = 14200;
                    break;
                case 13202:
                    errorCode = 10007;
                    break;
                case 13300:
                    errorCode = 14300;
                    break;
                case 13301:
                    errorCode = 3020;
                    break;
                // 13500 to 13508 map in order to 3037 to 3045.
                case 13500:
                    errorCode = 3037;
                    break;
                case 13501:
                    errorCode = 3038;
                    break;
                case 13502:
                    errorCode = 3039;
                    break;
                case 13503:
                    errorCode = 3040;
                    break;
                case 13504:
                    errorCode = 3041;
                    break;
                case 13505:
                    errorCode = 3042;
                    break;
                case 13506:
                    errorCode = 3043;
                    break;
                case 13507:
                    errorCode = 3044;
                    break;
                case 13508:
                    errorCode = 3045;
                    break;
                case 13700:
                    errorCode = 14700;
                    break;
                // 13701 and 13802 share 23030, while their neighbours 13700, 13800 and 13801 each
                // add 1000.
                case 13701:
                case 13802:
                    errorCode = 23030;
                    break;
                case 13800:
                    errorCode = 14800;
                    break;
                case 13801:
                    errorCode = 14801;
                    break;
                case 13900:
                    errorCode = 3050;
                    break;
                case 13901:
                    errorCode = 3051;
                    break;
                case 13902:
                    errorCode = 3049;
                    break;
                case 13903:
                    errorCode = 3056;
                    break;
                case 13904:
                    errorCode = 3060;
                    break;
                case 13906:
                    errorCode = 3061;
                    break;
                case 13908:
                    errorCode = 3066;
                    break;
                case 13910:
                    errorCode = 3067;
                    break;
                case 13913:
                    errorCode = 3068;
                    break;
                case 14011:
                    errorCode = 3065;
                    break;
                case 14201:
                    errorCode = 3052;
                    break;
                case 14202:
                    errorCode = 3053;
                    break;
                case 14204:
                    errorCode = 3055;
                    break;
                case 14208:
                    errorCode = 3073;
                    break;
                case 14209:
                    errorCode = 3074;
                    break;
                case 14210:
                    errorCode = 3069;
                    break;
                case 14212:
                    errorCode = 3075;
                    break;
                case 14213:
                    errorCode = 3076;
                    break;
                // 14400 to 14405 subtract 1400, and 14404 has no case. Output 13000 is also an API
                // input that the table maps elsewhere.
                case 14400:
                    errorCode = 13000;
                    break;
                case 14401:
                    errorCode = 13001;
                    break;
                case 14402:
                    errorCode = 13002;
                    break;
                case 14403:
                    errorCode = 13003;
                    break;
                case 14405:
                    errorCode = 13005;
                    break;
                // 15000 to 15006 map in order to 23020 to 23025, skipping 15004.
                case 15000:
                    errorCode = 23020;
                    break;
                case 15001:
                    errorCode = 23021;
                    break;
                case 15002:
                    errorCode = 23022;
                    break;
                case 15003:
                    errorCode = 23023;
                    break;
                case 15005:
                    errorCode = 23024;
                    break;
                case 15006:
                    errorCode = 23025;
                    break;
                // 16002 to 16004 give 23034 to 23036, but 16005 jumps to 23052. 18000 to 18005 and
                // 19000 to 19006 then run from 23038 to 23050, and 25001 gives 23051.
                case 16002:
                    errorCode = 23034;
                    break;
                case 16003:
                    errorCode = 23035;
                    break;
                case 16004:
                    errorCode = 23036;
                    break;
                case 16005:
                    errorCode = 23052;
                    break;
                case 18000:
                    errorCode = 23038;
                    break;
                case 18001:
                    errorCode = 23039;
                    break;
                case 18002:
                    errorCode = 23040;
                    break;
                case 18003:
                    errorCode = 23041;
                    break;
                case 18004:
                    errorCode = 23042;
                    break;
                case 18005:
                    errorCode = 23043;
                    break;
                case 19000:
                    errorCode = 23044;
                    break;
                case 19001:
                    errorCode = 23045;
                    break;
                case 19002:
                    errorCode = 23046;
                    break;
                case 19003:
                    errorCode = 23047;
                    break;
                case 19004:
                    errorCode = 23048;
                    break;
                case 19005:
                    errorCode = 23049;
                    break;
                case 19006:
                    errorCode = 23050;
                    break;
                case 25001:
                    errorCode = 23051;
                    break;
                // Unlisted API codes keep the fallback 1 and still reach a throw.
                default:
                    break;
            }
        } else {
            // The API code is ignored on this path. Labels mix standard HTTP statuses with values
            // from the API-code range, such as 11006 and 13005, and all of them are matched
            // against the status only.
            switch (response.statusCode()) {
                case 400:
                    errorCode = 2;
                    break;

                case 401:
                case 11006:
                case 12000:
                    errorCode = 3;
                    break;

                case 403:
                case 12100:
                    errorCode = 4;
                    break;

                case 404:
                    errorCode = 5;
                    break;

                case 412:
                    errorCode = 6;
                    break;

                case 500:
                case 10003:
                case 13006:
                    errorCode = 7;
                    break;

                case 503:
                    errorCode = 8;
                    break;

                case 11001:
                    errorCode = 12001;
                    break;

                case 11002:
                    errorCode = 12002;
                    break;
                case 11003:
                    errorCode = 12003;
                    break;
                case 11005:
                    errorCode = 12005;
                    break;
                // Status 13005 gives 3018, while API code 13005 under status 200 gives 3036.
                case 13005:
                    errorCode = 3018;
                    break;
                // 14212 and 14213 give 3075 and 3076 in both branches.
                case 14212:
                    errorCode = 3075;
                    break;
                case 14213:
                    errorCode = 3076;
                    break;

                // Any other status, for example 502, keeps 1.
                default:
                    break;
            }
        }

        // The message depends on the description. A non-empty description becomes the message.
        // Otherwise the message is an empty string, except for code 23001 below. The error
        // reminder is passed on all three throws.
        if (!TextUtils.isEmpty(response.desc())) {
            throw new BusinessException(errorCode, response.desc(), response.errorReminder());
        } else {
            // For 23001 the description is passed unchanged, even though isEmpty was true, so it
            // may be null rather than the empty string the last throw uses.
            if (errorCode == 23001) {
                throw new BusinessException(errorCode, response.desc(), response.errorReminder());
            }

            throw new BusinessException(errorCode, "", response.errorReminder());
        }
    }


}
