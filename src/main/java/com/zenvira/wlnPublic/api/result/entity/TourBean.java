/*
 * Public-field record of one tour entry: Id, Name and a long Time.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class TourBean {
    public int Id;
    public String Name;
    public long Time;
}
