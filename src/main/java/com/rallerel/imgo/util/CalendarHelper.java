/*
 * Creates and removes events in the system calendar through the Calendar content provider.
 * addCalendarEvent first gets a calendar id from checkAndAddCalendarAccount, which reuses the
 * first calendar the provider lists or inserts a local calendar and queries again. It then inserts
 * the event row and one or two reminder rows for it. deleteCalendarEvent scans every event row and
 * deletes those whose title matches. The static account fields feed the calendar insert, and the
 * constructor replaces displayName with a localized resource string.
 */
package com.rallerel.imgo.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import app.core.AppContext;

import com.rallerel.base.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 系统日历增加事件，删除事件工具类。
 */

public class CalendarHelper {

    /**
     * Delegates to InstanceHolder, whose static INSTANCE is created once when that nested class is
     * first initialized, so callers going through here share one helper.
     */
    public static CalendarHelper getInstance() {
        return CalendarHelper.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public final static CalendarHelper INSTANCE = new CalendarHelper();

        public static CalendarHelper getInstance() {
            return CalendarHelper.InstanceHolder.INSTANCE;
        }
    }

    /**
     * Provider URIs kept as strings and parsed on every call; calendarsUri serves both the
     * existing-calendar lookup and, with sync-adapter parameters appended, the calendar insert.
     */
    public static String calendarsUri = "content://com.android.calendar/calendars";
    public static String eventsUri = "content://com.android.calendar/events";
    public static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * Written into the calendar row by addCalendarAccount; accountName is also the owner account
     * and a query parameter on the insert URI.
     */
    public static String calendarName = "videoapp";
    public static String accountName = "videoapp@videoapp.example";
    public static String displayName = "VIDEOAPP";

    /** 添加事件成功 */
    public static final int RESULT_SUCCESS = 1;
    /** 添加事件失败 */
    public static final int RESULT_FAILED = 2;
    public static final int RESULT_PENDING = 3;
    /** 上下文为空 */
    public static final int RESULT_NULL_CONTEXT = 4;
    /**  添加事件成功，添加额外提醒失败 */
    public static final int RESULT_REMINDER_FAILED = 5;

    /**
     * Overwrites the static displayName with the localized string resource, so it affects every
     * later calendar insert; if reading the resource throws, the trace is printed and the previous
     * value stays.
     */
    public CalendarHelper() {
        try {
            displayName = AppContext.getAppContext().getResources().getString(R.string.calendar_account_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向系统日历添加日历账户，返回日历账户id
     * @param context 上下文
     */
    @WithTryCatchRuntime
    private  long addCalendarAccount(Context context) {
        // 获取时区
        TimeZone timeZone = TimeZone.getDefault();
        // Builds a visible, owner-access, syncing calendar row with the local account type and the
        // device's default time zone id.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, calendarName);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, context.getResources().getColor(R.color.color_FF4500));
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);
        // The provider accepts calendar inserts only from sync adapters, so the URI is marked
        // CALLER_IS_SYNCADAPTER and carries the same account name and type as the row.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, values);
        // A null insert result becomes -1; otherwise the new row id is parsed from the end of the
        // returned URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 向系统日历添加日历账户，如果已经创建则返回已有的日历账户id
     * @param context 上下文
     */
    @WithTryCatchRuntime
    private int checkAndAddCalendarAccount(Context context){
        // Any non-negative id from the lookup is reused as is, even when that calendar belongs to
        // another account, because the lookup takes the first row of all calendars.
        int oldId = checkCalendarAccount(context);
        if(oldId >= 0){
            return oldId;
        }else {
            long addResult = addCalendarAccount(context);
            if (addResult >= 0) {
                // The id is read back through a second lookup, returned as an int, instead of
                // using the long that the insert produced.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }
    /**
     * 查询系统日历中已有的日历账户，返回第一个日历账户id，没有则返回-1
     * @param context 上下文
     */
    @WithTryCatchRuntime
    private  int checkCalendarAccount(Context context) {
        // Queries every calendar with no projection, selection or order, so the id is whichever
        // row the provider lists first; a null cursor or zero rows gives -1, and the finally block
        // closes the cursor on every path.
        Cursor cursor = context.getContentResolver().query(Uri.parse(calendarsUri), null,
                null, null, null);
        try {
            if (null == cursor) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }else {
                return -1;
            }
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
    }

    /**
     * 添加日历事件到系统日历
     * @param context 上下文
     * @param title 日历事件标题
     * @param detail 事件详细内容
     * @param startTime 事件开始时间，单位毫秒
     * @param countTime 事件历时时长，单位毫秒
     * @param remindTime 额外提醒的提前分钟数。事件开始时总会添加一条提醒，
     *                   remindTime大于0分钟时，再添加一条提前remindTime分钟的提醒
     * @return 添加事件成功与否结果
     */
    @WithTryCatchRuntime
    public int addCalendarEvent(Context context, String title, String detail,
                                long startTime, long countTime, int remindTime) {
        // A null context returns RESULT_NULL_CONTEXT before any provider access.
        if (context == null) {
            return RESULT_NULL_CONTEXT;
        }
        try{
            //获取日历账户ID
            int calId = checkAndAddCalendarAccount(context);
            // A negative id means no calendar could be found or created, so no event is written.
            if (calId < 0) {
                return RESULT_FAILED;
            }
            // A non-positive duration falls back to 600000 ms; e.g. startTime 1000000 with
            // countTime 0 gives an end of 1600000.
            if (countTime <= 0) {
                countTime = 10 * 60 * 1000; // 默认设置10分钟
            }
            // Negative lead times are clamped to 0, which skips the extra reminder below.
            if (remindTime< 0) {
                remindTime = 0; // 不添加额外提醒
            }

            // 定义日历开始时间与结束时间
            final Calendar mCalendar = Calendar.getInstance();
            // The Calendar round trip returns the same millisecond values it was given, so start
            // equals startTime and end equals startTime + countTime.
            mCalendar.setTimeInMillis(startTime);//设置开始时间
            long start = mCalendar.getTime().getTime(); //起始时间
            mCalendar.setTimeInMillis(startTime + countTime);//设置结束时间
            long end = mCalendar.getTime().getTime(); //结束时间

            TimeZone tz = TimeZone.getDefault();
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, detail);
            values.put(CalendarContract.Events.CALENDAR_ID, calId); //插入账户的id
            values.put(CalendarContract.Events.DTSTART, start);
            values.put(CalendarContract.Events.DTEND, end);
            // HAS_ALARM is set because reminder rows are added for this event right after the
            // insert.
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
            Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), values);
            long eventId = -1;
            if(newEvent != null) {
                eventId = ContentUris.parseId(newEvent);
            }else {
                // A null event insert reports RESULT_FAILED with nothing written.
                return RESULT_FAILED;
            }
            //Time Reminder,插入提醒
            values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, eventId);
            // The first reminder fires at the start time (0 minutes ahead); if it cannot be
            // inserted the call reports RESULT_FAILED although the event row already exists.
            values.put(CalendarContract.Reminders.MINUTES,0);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri newReminder = context.getContentResolver().insert(Uri.parse(remindersUri), values);
            if(newReminder == null) {
                return  RESULT_FAILED;
            }

            // With remindTime 15, a second alert reminder 15 minutes before the start is added;
            // its failure yields RESULT_REMINDER_FAILED, leaving the event and the first reminder
            // in place.
            if ( remindTime != 0) {
                /* 添加额外的提醒*/
                values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, eventId);
                values.put(CalendarContract.Reminders.MINUTES, remindTime);
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                newReminder = context.getContentResolver().insert(Uri.parse(remindersUri), values);
                if(newReminder == null) {
                    return RESULT_REMINDER_FAILED;
                }
            }
            return RESULT_SUCCESS;
        }catch (Throwable e) {
            e.printStackTrace();
            return RESULT_FAILED;
        }
    }

    /**
     * 删除系统日历事件
     * @param context 上下文
     * @param titleName 系统日历事件标题
     */
    @WithTryCatchRuntime
    public  void deleteCalendarEvent(Context context, String titleName) {
        if (context == null) {
            return;
        }
        // Reads every event row with no filter, so the matching happens in the loop below.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(eventsUri),
                null, null, null, null);
        try {
            if (null == eventCursor) {
                return;
            }
            if (eventCursor.getCount() > 0) {
                //遍历所有事件，找到title跟需要查询的title一样的项
                for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String title = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    // Titles are compared exactly; an empty titleName matches nothing, and every
                    // row with an equal title is deleted, not just the first.
                    if (!TextUtils.isEmpty(titleName) && titleName.equals(title)) {
                        // Calendars._ID names the same _id column the event rows use for their own
                        // id.
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));//取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A -1 result stops the scan early; the finally block still closes the
                        // cursor.
                        if (rows == -1) {
                            // 事件删除失败
                            return;
                        }
                    }
                }
            }
        }finally {
            if(eventCursor != null) {
                eventCursor.close();
            }
        }
    }
}
