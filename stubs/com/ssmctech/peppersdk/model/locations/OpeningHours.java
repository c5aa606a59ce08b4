// Stand-in for the backend SDK's venue opening hours (com.ssmctech.peppersdk.model.locations): the
// weekly periods a venue is open, in the venue's time zone, and whether it is open now.
package com.ssmctech.peppersdk.model.locations;

import java.io.Serializable;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OpeningHours implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One opening period: the ISO day it starts on (1 Monday to 7 Sunday) and its opening and
     * closing times as "HH:mm". A closing time at or before the opening time runs past midnight
     * into the next day, so "18:00"-"02:00" on Friday covers Friday night to 2 am Saturday, and
     * equal times mean the whole 24 hours.
     */
    public static class Period implements Serializable {

        private static final long serialVersionUID = 1L;

        private int day;
        private String open;
        private String close;

        public Period() {
        }

        public Period(int day, String open, String close) {
            this.day = day;
            this.open = open;
            this.close = close;
        }

        public int getDay() {
            return day;
        }

        public String getOpen() {
            return open;
        }

        public String getClose() {
            return close;
        }
    }

    /** An IANA zone id such as "Europe/London"; the device's zone when null. */
    private String timezone;
    private List<Period> periods = new ArrayList<>();

    public OpeningHours() {
    }

    public OpeningHours(String timezone, List<Period> periods) {
        this.timezone = timezone;
        this.periods = periods == null ? new ArrayList<>() : new ArrayList<>(periods);
    }

    public String getTimezone() {
        return timezone;
    }

    public List<Period> getPeriods() {
        return periods == null ? new ArrayList<>() : periods;
    }

    public boolean isOpenNow() {
        return isOpenAt(new Date());
    }

    /** Whether one of the periods covers the given moment, read in the venue's time zone. */
    public boolean isOpenAt(Date moment) {
        ZoneId zone = timezone == null || timezone.trim().isEmpty() ? ZoneId.systemDefault() : ZoneId.of(timezone.trim());
        ZonedDateTime local = moment.toInstant().atZone(zone);
        int today = local.getDayOfWeek().getValue();
        int yesterday = local.getDayOfWeek().minus(1).getValue();
        int minute = local.getHour() * 60 + local.getMinute();
        for (Period period : getPeriods()) {
            int open = minuteOfDay(period.getOpen());
            int close = minuteOfDay(period.getClose());
            if (open < 0 || close < 0 || period.getDay() < DayOfWeek.MONDAY.getValue()
                    || period.getDay() > DayOfWeek.SUNDAY.getValue()) {
                continue;
            }
            if (close > open) {
                if (period.getDay() == today && minute >= open && minute < close) {
                    return true;
                }
            } else {
                // Runs past midnight (or round the clock when close equals open).
                if (period.getDay() == today && minute >= open) {
                    return true;
                }
                if (period.getDay() == yesterday && minute < close) {
                    return true;
                }
            }
        }
        return false;
    }

    /** "HH:mm" as minutes since midnight, or -1 when it is not such a time. */
    private static int minuteOfDay(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 2) {
            return -1;
        }
        try {
            int hours = Integer.parseInt(parts[0]);
            int minutes = Integer.parseInt(parts[1]);
            if (hours < 0 || hours > 24 || minutes < 0 || minutes > 59 || (hours == 24 && minutes != 0)) {
                return -1;
            }
            return hours == 24 ? 0 : hours * 60 + minutes;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
