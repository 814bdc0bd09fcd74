// Stand-in for the channel reader (outside code, not available here): the channel the app was
// packaged for, read as text from its manifest meta-data CHANNEL.
package e.f.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class i_2 {
    public static String b(Context context) {
        return metaData(context, "CHANNEL");
    }

    /** The meta-data value as text, or null where the app has none. */
    public static String metaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
