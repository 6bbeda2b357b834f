/*
 * Shows the evaluation questions of a summary, one row per item, each with a title, a star rating,
 * the text for the chosen score, an optional remark and a three-column grid of labels. In edit
 * mode a star change writes the chosen score index back into the item and rebinds the whole list,
 * so convert then shows the matching score's text and labels. In look-over mode the stars are
 * read-only and show the stored score. Label clicks from the nested grid come back through
 * onItemClick.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.EvaluateSummaryResponse;

import java.util.ArrayList;
import java.util.List;

public class EvaluateContentAdapter extends CommonRecycleViewAdapter<EvaluateSummaryResponse.ItemsBean>
        implements RatingBar.OnRatingBarChangeListener, CommonRecycleViewAdapter.OnItemClickListener {

    public EvaluateContentAdapter(Context context, List<EvaluateSummaryResponse.ItemsBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_evaluate_content;
    }

    /**
     * Scores "1" and "2" get the warning colour and any other value, including null, gets the
     * neutral colour, because equals is called on the literal.
     */
    private int txtColorByScore(String score) {
        boolean warning = "1".equals(score)
                || "2".equals(score);
        return Color.parseColor(warning ? "#FF9609" : "#90919A");
    }

    /**
     * Holds the last holder bound; onRatingChanged only checks it for null, so rating changes are
     * ignored until at least one row has been bound.
     */
    private CommonViewHolder mCommonViewHolder;

    @Override
    protected void convert(CommonViewHolder holder, EvaluateSummaryResponse.ItemsBean item, int position) {
        // Items that are not rating questions return here, leaving whatever views the layout or a
        // recycled row already holds.
        if (!item.isRatingBarType()) return;
        mCommonViewHolder = holder;
        EvaluateSummaryResponse.ScoresBean itemScoreBean;
        // With one score that score is used. Otherwise checkedScoreItem is read as 1-based, so a
        // value of 3 picks scores.get(2), and it must stay between 1 and the number of scores.
        if (item.getScores().size() == 1)
            itemScoreBean = item.getScores().get(0);
        else
            itemScoreBean = item.getScores().get(item.getCheckedScoreItem() - 1);


        holder.setText(R.id.tv_evaluate_content_title, item.getTitle());
        AppCompatRatingBar ratingBar = holder.getView(R.id.evaluate_content_rating_bar);

        int txtId = R.id.tv_evaluate_content_sub_title;
        holder.setText(txtId, itemScoreBean.getDescription());

        // The remark view's visibility follows whether the chosen score has a remark, and its text
        // is set only when there is one.
        if (TextUtils.isEmpty(itemScoreBean.getRemark())) {
            holder.setGone(R.id.tv_evaluate_content_remark, false);
        } else {
            int txtId2 = R.id.tv_evaluate_content_remark;
            holder.setGone(txtId2, true);
            holder.setText(txtId2, itemScoreBean.getRemark());
        }


        holder.setTextColor(txtId, txtColorByScore(itemScoreBean.getScore()));

        if (item.isLookOver()) {
            ratingBar.setIsIndicator(true);
            // If the score string does not parse as a float, the exception is printed and the bar
            // falls back to one star.
            float itemScore = 1f;
            try {
                itemScore = Float.parseFloat(itemScoreBean.getScore());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ratingBar.setRating(itemScore);
        } else {
            ratingBar.setIsIndicator(false);
            ratingBar.setOnRatingBarChangeListener(this);
            // The row position is stored as the bar's tag so onRatingChanged can find the item
            // that owns this bar.
            ratingBar.setTag(position);
        }

        RecyclerView rvTables = holder.getView(R.id.rv_evaluate_tables);

        // The labels go into a new list before they reach the grid adapter.
        List<EvaluateSummaryResponse.LabelsBean> tables = new ArrayList<>();
        tables.addAll(itemScoreBean.getLabels());

        // A recycled row keeps its nested adapter, so the grid is built and the click listener
        // attached only the first time; later binds just reload the labels.
        if (rvTables.getAdapter() == null) {
            rvTables.setNestedScrollingEnabled(false);
            rvTables.setLayoutManager(new GridLayoutManager(mContext, 3));
            EvaluateTablesAdapter tablesAdapter = new EvaluateTablesAdapter(mContext, tables,
                    item.isLookOver());
            rvTables.setAdapter(tablesAdapter);
            tablesAdapter.setOnItemClickListener(this);
        } else
            ((EvaluateTablesAdapter) rvTables.getAdapter()).loadData(tables);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (mCommonViewHolder == null) return;
        int index = (int) ratingBar.getTag();
        EvaluateSummaryResponse.ItemsBean itemBean = getItem(index);

        // The float rating is cut to an int and raised to at least 1, so 0.5 stars gives 1 and 4
        // stars gives 4. The full rebind then makes convert pick scores.get(rating - 1).
        itemBean.setCheckedScoreItem(Math.max(1, (int) rating));

        notifyDataSetChanged();

    }

    /**
     * Flips the clicked label's checked flag; the grid's CheckBox reads it again on its next bind.
     */
    @Override
    public void onItemClick(Object item, int pos) {
        ((EvaluateSummaryResponse.LabelsBean) item).setChecked(!((EvaluateSummaryResponse.LabelsBean) item).isChecked());
    }
}
