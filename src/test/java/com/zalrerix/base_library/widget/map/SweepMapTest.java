/*
 * Tests the map view's decoding of a device map and the helpers it rests on, each test building
 * its own view or bean. Maps arrive as JSON parsed with Gson. deviceMap builds a real payload,
 * LZ4-compressed and then Base64-encoded, so shifting the declared lengths reaches the decoder's
 * length checks. Tests that call setSweepMap wait on the view's executor before reading mSweepMap.
 */
package com.zalrerix.base_library.widget.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Base64;

import com.google.gson.Gson;
import com.zalrerix.base_library.R;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.LdSweepMap;
import com.zalrerix.base_library.utils.CoordinateConversionUtil;
import com.zalrerix.base_library.utils.MathUtils;

import net.jpountz.lz4.LZ4Factory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The sweep-map library: a device map (Base64 of LZ4 cells) decoded into the map bitmap, and the
 * rules it rests on (declared lengths, row flip, map/screen coordinates, area vertices, hit
 * geometry, colour schemes).
 */
@RunWith(RobolectricTestRunner.class)
public class SweepMapTest {

    private static final Gson GSON = new Gson();

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A 4x2 map as the device sends it; the lengths can be spoiled to test the guards. */
    private static SweepMap deviceMap(byte[] cells, int base64Delta, int lz4Delta) {
        // The deltas are added to the true lengths: 0 and 0 give a consistent map, and any other
        // value gives a declared length that does not match the payload.
        byte[] lz4 = LZ4Factory.fastestInstance().fastCompressor().compress(cells);
        String base64 = Base64.encodeToString(lz4, Base64.NO_WRAP);
        String json = "{\"map\":\"" + base64 + "\",\"base64_len\":" + (base64.length() + base64Delta)
                + ",\"lz4_len\":" + (lz4.length + lz4Delta) + ",\"width\":4,\"height\":2,"
                + "\"resolution\":0.05,\"x_min\":-1,\"y_min\":-1,\"pathId\":3}";
        return GSON.fromJson(json, SweepMap.class);
    }

    /**
     * Eight cells, width 4 by height 2, stored bottom row first; 0, 127 and 255 are not room
     * numbers here.
     */
    private static final byte[] CELLS = {
            0, (byte) 127, (byte) 255, 5,   // stored row 0 (bottom of the map)
            9, 5, 0, (byte) 255             // stored row 1 (top of the map)
    };

    @Test
    public void deviceMapDecodesIntoTheMapBitmapAndItsRoomNumbers() {
        AutoSweepMapSurfaceView view = new AutoSweepMapSurfaceView(context());
        view.resetColors();

        // Flipped, the cells read 9, 5, 0, 255, 0, 127, 255, 5. Skipping 0, 127, 255 and the
        // second 5 leaves [9, 5].
        Bitmap bitmap = view.getSweepMapBitmap(deviceMap(CELLS, 0, 0), 1, 0, 0, null);

        assertNotNull(bitmap);
        // The map is fitted into the fixed 1084x1458 drawing area.
        assertEquals(1084, bitmap.getWidth());
        assertEquals(1458, bitmap.getHeight());
        // Rows are flipped (the top stored row is read first) and each room number (not 0, 127 or
        // 255) is recorded once, in the order met.
        assertEquals(Arrays.asList(9, 5), view.autoAreaNums);
    }

    @Test
    public void mapWhoseDeclaredLengthsDisagreeIsNotDrawn() {
        AutoSweepMapSurfaceView view = new AutoSweepMapSurfaceView(context());
        view.resetColors();

        // One extra declared Base64 character, or one LZ4 byte fewer than the payload, is enough
        // for null.
        assertNull(view.getSweepMapBitmap(deviceMap(CELLS, 1, 0), 1, 0, 0, null));
        assertNull(view.getSweepMapBitmap(deviceMap(CELLS, 0, -1), 1, 0, 0, null));
        // A rejected map records no room numbers.
        assertTrue(view.autoAreaNums.isEmpty());
    }

    @Test
    public void frameWhoseDeclaredLengthDisagreesKeepsTheMapShown() throws Exception {
        AutoSweepMapSurfaceView view = new AutoSweepMapSurfaceView(context());
        view.resetColors();
        view.setSweepMap(deviceMap(CELLS, 0, 0));
        // The test waits on an empty task sent to the same executor before reading mSweepMap.
        view.mExecutorService.submit(() -> { }).get();
        SweepMap shown = view.mSweepMap;
        assertNotNull(shown);

        view.setSweepMap(deviceMap(CELLS, 1, 0));
        view.mExecutorService.submit(() -> { }).get();

        // The same object, not just an equal one: the mismatched frame is dropped and the earlier
        // map stays.
        assertSame(shown, view.mSweepMap);
    }

    @Test
    public void nullMapClearsTheMapShown() throws Exception {
        AutoSweepMapSurfaceView view = new AutoSweepMapSurfaceView(context());
        view.resetColors();
        view.setSweepMap(deviceMap(CELLS, 0, 0));
        view.mExecutorService.submit(() -> { }).get();
        assertNotNull(view.mSweepMap);

        // A null map is not treated like a mismatched one: it empties mSweepMap.
        view.setSweepMap(null);
        view.mExecutorService.submit(() -> { }).get();

        assertNull(view.mSweepMap);
    }

    @Test
    public void millimetresAndScreenPixelsConvertBothWaysWithTheYAxisFlipped() {
        SweepMap map = GSON.fromJson("{\"width\":100,\"height\":100,\"resolution\":0.05,"
                + "\"x_min\":-1,\"y_min\":-1}", SweepMap.class);
        PointF offset = new PointF(10, 10);

        // (0,0) mm is cell (20,20) from the origin (-1 m, -1 m); y counts from the top: 100 - 20.
        Point pixel = CoordinateConversionUtil.pointToPixel(new Point(0, 0), map, 2f, offset);
        // Scaled by 2, cell (20, 80) becomes (40, 160), and the (10, 10) offset gives (50, 170);
        // pixelToPoint must undo both steps to get back to (0, 0).
        assertEquals(new Point(50, 170), pixel);
        assertEquals(new Point(0, 0), CoordinateConversionUtil.pixelToPoint(pixel, map, 2f, offset));

        // Further north on the map is higher up on the screen.
        Point north = CoordinateConversionUtil.pointToPixel(new Point(0, 500), map, 2f, offset);
        assertTrue(north.y < pixel.y);
    }

    @Test
    public void areaVerticesBecomeScreenPointsAndBack() {
        SweepMap map = GSON.fromJson("{\"width\":100,\"height\":100,\"resolution\":0.05,"
                + "\"x_min\":-1,\"y_min\":-1}", SweepMap.class);
        PointF offset = new PointF(0, 0);
        SweepArea area = GSON.fromJson("{\"id\":4,\"name\":\"wall\",\"active\":\"forbid\","
                + "\"forbidType\":\"all\",\"vertexs\":[[0,0],[1000,0],[1000,1000]]}", SweepArea.class);

        // The path is null until vertexsToPointArrayList builds it.
        assertNull(area.getPath());
        area.vertexsToPointArrayList(map, 1f, offset);
        // With scale 1 and no offset, (1000, 0) mm is 2000 / 50 = 40 cells across on row 100 − 20
        // = 80, and (1000, 1000) mm is on row 100 − 40 = 60.
        assertEquals(Arrays.asList(new Point(20, 80), new Point(40, 80), new Point(40, 60)),
                area.getPointArrayList());
        assertNotNull(area.getPath());

        // A dragged point is kept in map millimetres.
        area.getPointArrayList().get(2).set(60, 60);
        area.pointArrayListToVertexs(map, 1f, offset);
        // Back again: x = 60 × 50 − 1000 = 2000 mm, and y = (100 − 60) × 50 − 1000 = 1000 mm.
        assertTrue(Arrays.equals(new int[]{2000, 1000}, area.getVertexs()[2]));

        // A copy shares its points with the original.
        assertSame(area.getPointArrayList(), area.clone().getPointArrayList());
    }

    @Test
    public void furnitureGivenByTwoCornersIsDrawnAsABox() {
        SweepArea area = new SweepArea();
        area.setPointArrayList(new ArrayList<>(Arrays.asList(new Point(10, 20), new Point(30, 50))));

        // From two opposite corners the box is listed as first corner, (x2, y1), second corner,
        // (x1, y2).
        area.initFurnitureVertexs();

        assertEquals(Arrays.asList(new Point(10, 20), new Point(30, 20), new Point(30, 50), new Point(10, 50)),
                area.getPointArrayList());
    }

    @Test
    public void dockPointComesFromTheReceivedPosition() {
        SweepMap map = GSON.fromJson("{\"chargeHandlePos\":[120,-340],\"chargeHandlePhi\":1571}", SweepMap.class);
        // Parsing alone leaves the point null, and setChargeHandlePoint builds it from
        // chargeHandlePos.
        assertNull(map.getChargeHandlePoint());

        map.setChargeHandlePoint();

        assertEquals(new Point(120, -340), map.getChargeHandlePoint());
        assertEquals(1571, map.getChargeHandlePhi());
        SweepMap noDock = new SweepMap();
        noDock.setChargeHandlePoint();
        // Without a received position the point stays null.
        assertNull(noDock.getChargeHandlePoint());
    }

    @Test
    public void circleAndLineGeometryOfTheHitTests() {
        Point center = new Point(0, 0);
        // (3, 4) lies exactly 5 from the centre and counts as inside; (4, 4) is about 5.66 away.
        assertTrue(MathUtils.pointInsideCircle(new Point(3, 4), center, 5));
        assertFalse(MathUtils.pointInsideCircle(new Point(4, 4), center, 5));

        assertEquals(3.0, MathUtils.pointToLine(-10, 3, 10, 3, 0, 0), 1e-9);
        // A zero-length segment gives the plain distance to its one point: √(3² + 4²) = 5.
        assertEquals(5.0, MathUtils.pointToLine(3, 4, 3, 4, 0, 0), 1e-9);
    }

    @Test
    public void cleaningSwitchesTheMapColourScheme() {
        LdSweepMap map = new LdSweepMap(context());
        AutoSweepMapSurfaceView view = map.getAutoSweepMapSurfaceView();
        // Colours are held as the string resources' text, and before cleaning the wall uses the
        // normal scheme.
        assertEquals(context().getString(R.string.map_normal_wall), view.boundMapColor);

        // Cleaning switches the background, wall and inner colours together.
        map.setCleaning(true);

        assertEquals(context().getString(R.string.map_cleaning_bg), view.canvasColor);
        assertEquals(context().getString(R.string.map_cleaning_wall), view.boundMapColor);
        assertEquals(context().getString(R.string.map_cleaning_in), view.inMapColor);
    }
}
