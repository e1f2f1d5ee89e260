// Stand-in for es.dmoral.toasty's Toasty (not served): plain Toasts with the text, returned for the
// caller to show or cancel.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    /**
     * Plain Toasts; Toasty's are coloured and show an icon.
     */
    public static Toast success(Context c, CharSequence text) { return Toast.makeText(c, text, Toast.LENGTH_SHORT); }
    public static Toast success(Context c, CharSequence text, int duration) { return Toast.makeText(c, text, duration); }
    public static Toast info(Context c, CharSequence text, int duration) { return Toast.makeText(c, text, duration); }
    public static Toast error(Context c, CharSequence text) { return Toast.makeText(c, text, Toast.LENGTH_SHORT); }
}
