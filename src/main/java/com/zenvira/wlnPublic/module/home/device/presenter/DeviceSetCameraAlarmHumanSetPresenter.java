/*
 * Converts the alert shape drawn on the canvas to and from a fixed 0–8192 coordinate scale, and
 * builds the option lists for alert lines and alert areas. setDirectionMask fills directEnableMap
 * and setAreaMask fills areaEnableMap. initFunctionViewData then puts only the enabled options
 * into itemList, and showShapeOnCanvas turns a chosen index of that list into calls on
 * DeviceSetCameraAlarmHumanSetInterface. The masks must therefore be set before the list is built,
 * and the list must be built before an index is shown.
 */
package com.zenvira.wlnPublic.module.home.device.presenter;

import android.content.Context;

import com.basic.G;
import com.lib.sdk.bean.smartanalyze.Points;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FunctionViewItemElement;
import com.xm.ui.widget.drawgeometry.listener.GeometryInterface;
import com.xm.ui.widget.drawgeometry.model.GeometryPoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 人形检测时绘图区默认点的处理 ， 警戒线的处理
 */
public class DeviceSetCameraAlarmHumanSetPresenter {

    private final Context context;
    private final GeometryInterface mDrawGeometry;
    /**
     * Receives the shape and line-type choices. onDestroy clears it, and showShapeOnCanvas must
     * not be called after that.
     */
    private DeviceSetCameraAlarmHumanSetInterface mSetFunctionInterface;
    /**
     * Full-scale value that both canvas axes are mapped onto, whatever the view's pixel size.
     */
    private static final int CONVERT_PARAMETER = 8192;

    /**
     * Area shape options keyed by item type. Keys 3, 4, 5, 6 and 8 are preset to false so
     * initFunctionViewData can unbox each lookup before any mask arrives.
     */
    private HashMap<Integer,Boolean> areaEnableMap;
    /**
     * Line direction options keyed 0 to 2, preset to false for the same reason.
     */
    private HashMap<Integer,Boolean> directEnableMap;
    /**
     * Options from the latest initFunctionViewData call. showShapeOnCanvas indexes into it, and it
     * stays null until the first call.
     */
    private List<FunctionViewItemElement> itemList;

    public DeviceSetCameraAlarmHumanSetPresenter(Context context, GeometryInterface drawGeometry, DeviceSetCameraAlarmHumanSetInterface setFunctionInterface) {
        this.context = context;
        this.mDrawGeometry = drawGeometry;
        this.mSetFunctionInterface = setFunctionInterface;

        directEnableMap = new HashMap<>();
        directEnableMap.put(0,false);
        directEnableMap.put(1,false);
        directEnableMap.put(2,false);

        areaEnableMap = new HashMap<>();
        areaEnableMap.put(3, false);
        areaEnableMap.put(4, false);
        areaEnableMap.put(5, false);
        areaEnableMap.put(6, false);
        areaEnableMap.put(8, false);
    }

    /**
     * 获取实际点坐标
     */
    public List<Points> getConvertPoint(int surfaceViewWidth, int surfaceViewHeight) {
        List<Points> points = getVertex();
        for (Points point : points) {
            // Pixel to scale: on a view 1080 pixels wide, x = 540 becomes 540 * 8192 / 1080 =
            // 4096. The int cast drops any fraction, and width and height must be non-zero.
            point.setX((int)(point.getX() * (float) CONVERT_PARAMETER / surfaceViewWidth));
            point.setY((int)(point.getY() * (float) CONVERT_PARAMETER / surfaceViewHeight));
        }
        return points;
    }

    /**
     * 设置实际坐标  绘制
     */
    public void setConvertPoint(List<Points> points, int surfaceViewWidth, int surfaceViewHeight) {
        GeometryPoints[] geometryPoints = new GeometryPoints[points.size()];
        for (int i = 0; i < points.size(); i++) {
            // Scale to pixel, the inverse step: on the same view 4096 * 1080 / 8192 = 540.0.
            geometryPoints[i] = new GeometryPoints(points.get(i).getX() * surfaceViewWidth / (float) CONVERT_PARAMETER,
                    points.get(i).getY() * surfaceViewHeight / (float) CONVERT_PARAMETER);
        }
        mDrawGeometry.setGeometryPoints(geometryPoints);
    }

    /**
     * 获取实际坐标点
     */
    private List<Points> getVertex() {
        List<Points> pointsArray = new ArrayList<>();
        // With no drawing widget the list is empty, so getConvertPoint returns no points.
        if (mDrawGeometry != null) {
            GeometryPoints[] points = mDrawGeometry.getVertex();
            for (GeometryPoints point : points) {
                pointsArray.add(new Points(point.x, point.y));
            }
        }
        return pointsArray;
    }


     /**
     * 增加可用的图形在画布上
     * @param shapeIndex 下标
     * @param component 选择的分量 0：警戒线分量 1：警戒区域分量
     */
    public void showShapeOnCanvas(int shapeIndex, int component) {
        // An index past the end of the latest list, or a list that was never built, is ignored.
        if (itemList == null || itemList.size() <= shapeIndex) {
            return;
        }
        int itemType = itemList.get(shapeIndex).getItemType();
        switch (component) {
            case 0: // 警戒线
                // Lines use shape type 2 and pass the direction key (0, 1 or 2) as the line type.
                // Areas pass their own key (3 to 8) directly as the shape type.
                mSetFunctionInterface.setShapeType(2);
                mSetFunctionInterface.setAlertLineType(itemType);
                break;
            case 1: // 警戒区域
                mSetFunctionInterface.setShapeType(itemType);
                break;
        }
    }

    /**
     * 计算图形数据
     */
    public List<FunctionViewItemElement> initFunctionViewData(int shapeType) {
        // Rebuilt on every call, so indices taken from an earlier list no longer hold after a call
        // with another shapeType.
        itemList = new ArrayList<>();
        // 0 lists the enabled line directions, 1 the enabled area shapes, and any other value
        // gives an empty list. Entries keep key order and carry their key as item type.
        switch (shapeType) {
            case 0: // 警戒线
                if (directEnableMap.get(0)) {
                    itemList.add(new FunctionViewItemElement(R.mipmap.smart_analyze_line_right_nor,
                            R.mipmap.smart_analyze_line_right_sel,
                            context.getString(R.string.smart_analyze_line_left),
                            0));
                }
                if (directEnableMap.get(1)) {
                    itemList.add(new FunctionViewItemElement(R.mipmap.smart_analyze_line_left_nor,
                            R.mipmap.smart_analyze_line_left_sel,
                            context.getString(R.string.smart_analyze_line_right),
                            1));
                }
                if (directEnableMap.get(2)) {
                    itemList.add(new FunctionViewItemElement(R.mipmap.smart_analyze_line_middle_nor,
                            R.mipmap.smart_analyze_line_middle_sel,
                            context.getString(R.string.smart_analyze_line_middle),
                            2));
                }
                break;
            case 1: // 警戒区
                if (areaEnableMap.get(3)) {
                    itemList.add(new FunctionViewItemElement(R.mipmap.smart_analyze_shape_triangle_nor,
                            R.mipmap.smart_analyze_shape_triangle_sel,
                            context.getString(R.string.smart_analyze_shape_triangle),
                            3));
                }
                if (areaEnableMap.get(4)) {
                    itemList.add(new FunctionViewItemElement(R.mipmap.smart_analyze_shape_rectangle_nor,
                            R.mipmap.smart_analyze_shape_rectangle_sel,
                            context.getString(R.string.smart_analyze_shape_rectangle),
                            4));
                }
                if (areaEnableMap.get(5)) {
                    itemList.add(new FunctionViewItemElement(R.mipmap.smart_analyze_shape_pentagram_nor,
                            R.mipmap.smart_analyze_shape_pentagram_sel,
                            context.getString(R.string.smart_analyze_shape_pentagram),
                            5));
                }
                if (areaEnableMap.get(6)) {
                    itemList.add(new FunctionViewItemElement(R.mipmap.smart_analyze_shape_l_nor,
                            R.mipmap.smart_analyze_shape_l_sel,
                            context.getString(R.string.smart_analyze_shape_l_sel),
                            6));
                }
                if (areaEnableMap.get(8)) {
                    itemList.add(new FunctionViewItemElement(R.mipmap.smart_analyze_shape_concave_nor,
                            R.mipmap.smart_analyze_shape_concave_sel,
                            context.getString(R.string.smart_analyze_shape_concave),
                            8));
                }
                break;
            default:
                break;
        }
        return itemList;
    }

    public void onDestroy() {
        // Drops only the callback; the maps, the list and the drawing widget are kept.
        mSetFunctionInterface = null;
    }

    /**
     * 设置警戒线包含的mask
     */
    public void setDirectionMask(String directionMask) {
        if (directEnableMap == null) {
            directEnableMap = new HashMap<>();
        }
        // Each set bit i turns on direction key i; a mask value of 5 (binary 101) makes keys 0 and
        // 2 true. Bits only switch entries on, so a clear bit leaves an earlier true in place. A
        // value of zero or below sets nothing, and bits above 2 add keys that the option list
        // never reads.
        long key  = G.getLongFromHex(directionMask);
        int index = 0;
        while (key > 0) {
            if ((key & 1) == 1) {
                directEnableMap.put(index, true);
            }
            key >>= 1;
            index += 1;
        }
    }

    /**
     * 设置警戒区包含的mask
     */
    public void setAreaMask(String areaMask) {
        if (areaEnableMap == null) {
            areaEnableMap = new HashMap<>();
        }
        // Bit i turns on area key i + 1: bit 2 enables 3, bit 3 enables 4, and bit 7 (value 128)
        // enables 8. Bits 0, 1 and 6 land on keys 1, 2 and 7, which initFunctionViewData never
        // reads. As with directions, entries are only switched on, and a value of zero or below
        // sets nothing.
        long key = G.getLongFromHex(areaMask);
        int index = 0;
        while (key > 0) {
            if ((key & 1) == 1) {
                areaEnableMap.put(index + 1, true);
            }
            key >>= 1;
            index += 1;
        }
    }
}
