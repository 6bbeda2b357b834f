/*
 * ListView adapter for card usage records with sticky section headers. Records are grouped by the
 * hash of their yearMonth string. setData must supply the context and list before the list asks
 * for a count or a view, because both are read from those fields. Row views are reused through a
 * holder kept in the view's tag. Optional device and address rows are shown or hidden for each
 * record.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.ehealthcard.widget.listview.StickyHeaderAdapter;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.mvp.model.entity.CardRecord;
import com.lorvivan.ehui.utils.BlankCheckUtils;

import app.cache.DateUtils2;

import java.util.List;

public class CardRecordAdapter extends BaseAdapter implements StickyHeaderAdapter{

	private Context context;
	private List<CardRecord.Record> records;
	
	/**
	 * Recycled rows start blank, so an earlier record's text cannot show through.
	 */
	private void resetViewHolder(CardRecordViewHolder holder){
		holder.timeView.setText("");
		holder.nameView.setText("");
		holder.useView.setText("");
	}
	
	/**
	 * Nothing is notified here, so the caller must refresh the list after swapping in records.
	 */
	public void setData(Context context, List<CardRecord.Record> records) {
		this.records = records;
		this.context = context;
		this.context = context;
	}
	
	private class CardRecordViewHolder{
		private TextView timeView;
		private TextView nameView;
		private TextView useView;
		private LinearLayout deviceLayout;
		private TextView deviceView;
		private LinearLayout addressLayout;
		private TextView addressView;
		
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the list cannot tell rows apart by id.
		return 0;
	}
	
	@Override
	public int getCount() {
		// Requires a prior setData call, since records is read directly.
		return records.size();
	}
	
	@Override
	public Object getItem(int position) {
		return records.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// A null parent means the item layout's root layout parameters are not applied against
			// the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_card_record, null);
			CardRecordViewHolder holder = new CardRecordViewHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.card_record_time);
			holder.nameView = (TextView) convertView.findViewById(R.id.card_record_name);
			holder.useView = (TextView) convertView.findViewById(R.id.card_record_use);
			convertView.setTag(holder);
			holder.deviceLayout= (LinearLayout) convertView.findViewById(R.id.ll_card_record_device);
			holder.addressLayout= (LinearLayout) convertView.findViewById(R.id.ll_card_record_address);
			holder.addressView= (TextView) convertView.findViewById(R.id.card_record_address);
			holder.deviceView= (TextView) convertView.findViewById(R.id.card_record_device);
		}
		// Reached for both new and recycled views. The holder comes from the tag either way.
		CardRecordViewHolder holder = (CardRecordViewHolder) convertView.getTag();
		final CardRecord.Record record = records.get(position);
		resetViewHolder(holder);
		// Formatting of the record's creation time is left to DateUtils2.toDashDateTime.
		holder.timeView.setText(DateUtils2.toDashDateTime(record.getCreateTime()));
		holder.nameView.setText(StringUtils2.isEmpty(record.getMerchName()) ? "" :record.getMerchName());
		holder.useView.setText(StringUtils2.isEmpty(record.getUseType()) ? "" : record.getUseType());
		// Both branches set visibility explicitly because a recycled row may still have the other
		// state from its previous record.
		if (BlankCheckUtils.isEmpty( record.getTermId())) {
			holder.deviceLayout.setVisibility(View.GONE);
		}else {
			holder.deviceLayout.setVisibility(View.VISIBLE);
			holder.deviceView.setText(record.getTermId());
		}
		if (BlankCheckUtils.isEmpty( record.getOperCardLocaltion())) {
			holder.addressLayout.setVisibility(View.GONE);
		}else {
			holder.addressLayout.setVisibility(View.VISIBLE);
			holder.addressView.setText(record.getOperCardLocaltion());
		}
		
		return convertView;
	}
	
	@Override
	public long getHeaderId(int position) {
		// Adjacent records with the same yearMonth string get the same id and so share one header.
		// Records with an empty month all map to id 0.
		CardRecord.Record record = records.get(position);
		if (!TextUtils.isEmpty(record.getYearMonth())) {
			return record.getYearMonth().hashCode();
		} else
			return 0;
	}
	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		// A new header view is inflated on every call, and the passed convertView is ignored.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_card_record_header, null);
		TextView dateView = (TextView) convertView.findViewById(R.id.card_record_date);
		CardRecord.Record record = records.get(position);
		// When the month is empty, the header keeps whatever text the layout defines.
		if(!StringUtils2.isEmpty(record.getYearMonth()))
			dateView.setText(record.getYearMonth());
		
		return convertView;
	}

}
