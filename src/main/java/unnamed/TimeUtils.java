/*
 * Parses and formats dates and measures time differences. It reads the current time from
 * EnvConfig.currentTimeMillis rather than the system clock. Each use of the two shared
 * SimpleDateFormat instances is synchronized on that formatter.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils {
	
	
	private static SimpleDateFormat dateTimeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat dayFormat=new SimpleDateFormat("MM月dd日");
	
	/**
	 * Text that does not match the date-time pattern yields null instead of a thrown
	 * ParseException.
	 */
	public static Date parseDateTime(String datetime){
		Date parsedDate=null;
		try {
			synchronized (dateTimeFormat){// SimpleDateFormat非线程安全
				parsedDate=dateTimeFormat.parse(datetime);
			}
		} catch (ParseException e) {
			parsedDate=null;
		}
		return parsedDate;
	}
	
	public static int getCalendarField(int timeDimention){
		Calendar cal=Calendar.getInstance();
		cal.setTimeInMillis(EnvConfig.currentTimeMillis());
		return cal.get(timeDimention);
	}
	
	public static int getCurrentHour(){
		return getCalendarField(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * 返回date1到date2之间的时间长度
	 * @param date1
	 * @param date2
	 * @param timeUnit 时间单位：1天，2小时,3分钟,4秒,5毫秒
	 * @return
	 */
	public static long diffTime(Date date1, Date date2,int timeUnit) {
		// dateUnit starts at 1000, so unit 4 divides by it directly. Division truncates toward
		// zero: 5,400,000 ms with unit 2 gives 1. Unit 5 returns milliseconds, and any other unit
		// falls back to days.
		long dateUnit=1000;
		long diff = date2.getTime() - date1.getTime();
		
		if(timeUnit==1){
			dateUnit=24L*60L*60L*1000L;
			diff=diff/dateUnit;
		}else if(timeUnit==2){
			dateUnit=60L*60L*1000L;
			diff=diff/dateUnit;
		}else if(timeUnit==3){
			dateUnit=60L*1000L;
			diff=diff/dateUnit;
		}else if(timeUnit==4){
			diff=diff/dateUnit;
		}else if(timeUnit==5){
			
		}else{//默认单位:day
			dateUnit=24L*60L*60L*1000L;
			diff=diff/dateUnit;
		}
		return diff;
	}
	
	public static String formatRelative(Date date){
		Date now=new Date(EnvConfig.currentTimeMillis());
		
		long diffHour=diffTime(date,now,2);
		
		String dateString=null;
		// A diff under one hour, including a date in the future with its negative diff, gets the
		// fixed just-now label. From 1 to 23 hours the result is the count with an hours-ago
		// suffix, and from 24 hours on it is month and day.
		if(diffHour<1){
			dateString="刚刚";
		}else if(diffHour>=1 && diffHour <24){
			dateString=String.valueOf(diffHour).concat("小时前");
		}else{
			synchronized (dayFormat){// SimpleDateFormat非线程安全
				dateString=dayFormat.format(date);
			}
		}
		return dateString;
	}
	
}
