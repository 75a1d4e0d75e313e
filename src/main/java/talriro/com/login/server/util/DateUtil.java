/*
 * Formats the current time as a 14-digit yyyyMMddHHmmss string in the device's default time zone.
 */
package talriro.com.login.server.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatNow() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        return sdf.format(date);
    }

}
