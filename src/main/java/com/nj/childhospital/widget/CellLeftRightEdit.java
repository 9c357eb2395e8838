/*
 * Provides an editable label/value row that inflates its layout into this LinearLayout and
 * configures it from the CH_CellLeftRight attributes. Those attributes set the label text and left
 * icon, the initial value and hint, whether the field takes input, and whether the arrow shows.
 * Callers then read or replace the text through setValue and getValue, or use the EditText
 * directly for listeners and input types.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.childhospital.R;

public class CellLeftRightEdit extends LinearLayout {
	EditText editText;

	public CellLeftRightEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ch_view_cell_leftrightedit, this);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CH_CellLeftRight);
		TextView txtTip = (TextView) findViewById(R.id.txt_tip);
		editText = (EditText) findViewById(R.id.txt_value);
		// Empty strings keep the layout defaults.
		if (!TextUtils.isEmpty(a.getString(R.styleable.CH_CellLeftRight_cellLabel))) {
			txtTip.setText(a.getString(R.styleable.CH_CellLeftRight_cellLabel));
		}
		if (a.getDrawable(R.styleable.CH_CellLeftRight_cellIcon) != null) {
			txtTip.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(R.styleable.CH_CellLeftRight_cellIcon), null, null, null);
		}
		if (!TextUtils.isEmpty(a.getString(R.styleable.CH_CellLeftRight_cellValue))) {
			editText.setText(a.getString(R.styleable.CH_CellLeftRight_cellValue));
		}
		if (!TextUtils.isEmpty(a.getString(R.styleable.CH_CellLeftRight_cellHint))) {
			editText.setHint(a.getString(R.styleable.CH_CellLeftRight_cellHint));
		}
		// Editable defaults to true; false makes the field unfocusable so it cannot be typed into,
		// but setValue can still change its text.
		boolean isEdit=a.getBoolean(R.styleable.CH_CellLeftRight_cellEditable, true);
		editText.setFocusable(isEdit);
		editText.setFocusableInTouchMode(isEdit);
		ImageView icArrow = (ImageView) findViewById(R.id.ic_arrow);
		// Here the arrow defaults to hidden, and INVISIBLE keeps its space so rows line up.
		if (a.getBoolean(R.styleable.CH_CellLeftRight_cellArrow, false)) {
			icArrow.setVisibility(View.VISIBLE);
		} else {
			icArrow.setVisibility(View.INVISIBLE);
		}
		// Recycled only after the last attribute read, since the TypedArray must not be used
		// afterwards.
		a.recycle();
	}

	public void setValue(String string) {
		editText.setText(string);
	}

	public String getValue() {
		// An empty field returns "" rather than null.
		return editText.getText().toString();
	}

	public EditText getEditText() {
		return editText;
	}
}
