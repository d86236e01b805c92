/*
 * Holds one tour, with an Id and Name plus its ordered TourBean entries; Tour starts as an empty
 * list, not null.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.ArrayList;
import java.util.List;

public class PTZTourBean {
    public static final String JSON_NAME = "Uart.PTZTour";
    public int Id;
    public String Name;
    public List<TourBean> Tour = new ArrayList<>();
}
