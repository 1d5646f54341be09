/*
 * Replaces the spinner's dropdown with a dialog holding a search box above a list of the adapter's
 * current items. Typing filters the list, and choosing a row maps it back to its position among
 * all items and selects that position. The dialog, its views and its adapter are built fresh on
 * each tap, so they always reflect the adapter's items at that moment.
 */
package com.privivan.retail.growmandi.growonline.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.privivan.retail.growmandi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner whose tap opens a list of its adapter's items with a search box above it; typing narrows
 * the list and choosing an item selects it in the spinner.
 */
public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // With no adapter there is nothing to list, so the spinner's normal click runs.
        if (adapter == null) {
            return super.performClick();
        }
        // Snapshot of all items in adapter order. Filtered rows are mapped back to positions
        // through it, so it must keep every item.
        final List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        // Each row shows its item's toString(), which for GeneralMaster is the name.
        final ArrayAdapter<Object> listAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, new ArrayList<>(items));

        EditText search = new EditText(getContext());
        ListView list = new ListView(getContext());
        list.setAdapter(listAdapter);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(layout)
                .setNegativeButton(getContext().getString(R.string.cancel), null)
                .create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's filter keeps items whose text, or a word in it, starts with the
                // typed text, ignoring case. Clearing the box brings back every item.
                listAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts filtered rows only, so the item is looked up in the full
                // snapshot. For example, with items A, B, C, typing "c" leaves C at position 0,
                // and indexOf gives 2. indexOf uses equals, so among equal items the first is
                // selected.
                setSelection(items.indexOf(listAdapter.getItem(position)));
                dialog.dismiss();
            }
        });
        dialog.show();
        // The spinner's own popup is not opened, and the click counts as handled.
        return true;
    }
}
