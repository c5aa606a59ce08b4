/*
 * A Gson-mapped item whose fields sit under data; data is null when the JSON has no such object.
 */
package com.elnono.secretdj.api.model.common;

/**
 * One entry of a section: a song played (title, artist, thumbnail) or the venue playing it.
 */
public class ItemsItem {

    public Data data;

    public static class Data {
        public String title;
        public String artist;
        public String thumb;
        public String venueName;
    }
}
