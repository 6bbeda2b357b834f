package e.b.a.a.e;

import android.view.View;

import com.app.hubert.guide.core.b_2;

/** Stand-in for NewbieGuide's OnLayoutInflatedListener (mangled name): the page layout is shown. */
public interface d_2 {
    void a(View view, b_2 controller);
}
