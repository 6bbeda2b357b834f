package app.base.ui.kit.recycler.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holders for views that need no binding, such as headers and footers.
 */
public class ViewHolders {

    public static RecyclerView.ViewHolder createViewHolder(Context context, View itemView) {
        return new RecyclerView.ViewHolder(itemView) {
        };
    }
}
