// Stand-in for the Hume channel reader (outside code, not available here): the channel read as
// text from the app's manifest meta-data HUME_CHANNEL.
package e.d.e.a;

import android.content.Context;

import e.f.a.a.i_2;

public class a_2 {
    public static String e(Context context) {
        return i_2.metaData(context, "HUME_CHANNEL");
    }

    /** The reader's version. */
    public static String a() {
        return "1.0.0";
    }
}
