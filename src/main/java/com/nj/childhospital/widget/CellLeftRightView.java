/*
 * Provides the read-only counterpart of CellLeftRightEdit: it inflates its row layout and applies
 * the label, left icon, value, arrow and hint from the CH_CellLeftRight attributes. After
 * inflation, setValue and setTextView replace the value and label text, which is how
 * PayFeeHisDetailActivity fills its six rows. The getters expose the underlying TextViews so
 * callers can style them or attach listeners.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.childhospital.R;

/**
 * A read-only label/value row; it reads the same attributes as CellLeftRightEdit, but here the
 * arrow defaults to shown.
 */
public class CellLeftRightView extends LinearLayout {
	TextView txtTip, txtValue;

	public CellLeftRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ch_view_cell_leftright, this);
		TypedArray aty = context.obtainStyledAttributes(attrs, R.styleable.CH_CellLeftRight);

		txtTip = (TextView) findViewById(R.id.txt_tip);
		txtValue = (TextView) findViewById(R.id.txt_value);
		ImageView icArrow = (ImageView) findViewById(R.id.ic_arrow);

		// An empty or missing label keeps the text the layout defines.
		if (!TextUtils.isEmpty(aty.getString(R.styleable.CH_CellLeftRight_cellLabel))) {
			txtTip.setText(aty.getString(R.styleable.CH_CellLeftRight_cellLabel));
		}
		if (aty.getDrawable(R.styleable.CH_CellLeftRight_cellIcon) != null) {
			// The icon is drawn left of the label at its intrinsic size.
			txtTip.setCompoundDrawablesWithIntrinsicBounds(aty.getDrawable(R.styleable.CH_CellLeftRight_cellIcon), null, null, null);
		}
		if (!TextUtils.isEmpty(aty.getString(R.styleable.CH_CellLeftRight_cellValue))) {
			txtValue.setText(aty.getString(R.styleable.CH_CellLeftRight_cellValue));
		}

		if (aty.getBoolean(R.styleable.CH_CellLeftRight_cellArrow, true)) {
			icArrow.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the arrow's width, so values stay aligned with rows
			// that show it.
			icArrow.setVisibility(View.INVISIBLE);
		}
		if (!TextUtils.isEmpty(aty.getString(R.styleable.CH_CellLeftRight_cellHint))) {
			// The hint shows only while the value text is empty.
			txtValue.setHint(aty.getString(R.styleable.CH_CellLeftRight_cellHint));
		}
		aty.recycle();
	}

	public void setValue(String value) {
		txtValue.setText(value);
	}

	public void setTextView(String msg) {
		txtTip.setText(msg);
	}

	public String getValue() {
		return txtValue.getText().toString();
	}

	/**
	 * Returns the value view, not the label; getTipTextView gives the label.
	 */
	public TextView getTextView() {
		return txtValue;
	}
	public TextView getTipTextView() {
		return txtTip;
	}
}
