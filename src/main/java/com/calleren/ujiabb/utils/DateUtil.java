/*
 * Converts between epoch timestamps and date strings. getDateFromLong and timeStamp2Date take
 * milliseconds, while date2TimeStamp and timeStamp produce seconds, so seconds must be multiplied
 * by 1000 before they are formatted here.
 */
package com.calleren.ujiabb.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String getDateFromLong(long timstamp) {
        Date date = new Date(timstamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    public static String timeStamp2Date(String timestampString, String formats) {
        String date = "";
        // Null, empty or the literal text "null" all give "" instead of a date.
        if(timestampString!=null&&!timestampString.isEmpty()&&!timestampString.equals("null")) {
            // Falls back to a full date-time pattern when no format is given.
            String format = (formats == null || formats.isEmpty()) ? "yyyy.MM.dd HH:mm:ss" : formats;
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.format(new Date(Long.valueOf(timestampString)));
        }
        return date;

    }

    public static String date2TimeStamp(String date, String format) {
        String timestamp = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Dividing by 1000 drops milliseconds: 1500 ms becomes "1". On a parse failure the
            // method returns "".
            timestamp = String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }


    /**
     * 时间戳
     * @return 时间戳--s
     */
    public static String timeStamp() {
        Long t = System.currentTimeMillis()/1000;
        return String.valueOf(t);
    }
}
