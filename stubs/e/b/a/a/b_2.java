package e.b.a.a;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/** Stand-in for NewbieGuide (mangled name): {@code b(activity)} = with(activity), the guide builder. */
public final class b_2 {

    private b_2() {
    }

    public static Builder b(Activity activity) {
        return new Builder(activity);
    }
}
