package e.o.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the outside utility library's toast helper (only its mangled name occurs in the
 * code): {@code t(context, text)} shows the text as a short toast.
 */
public class s {

    public static void t(Context context, CharSequence text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
