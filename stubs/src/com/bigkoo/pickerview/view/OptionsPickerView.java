// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview, not served): a bottom dialog that lists the choices and
// tells the listener the one confirmed.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener optionsSelectListener;
    private final int itemsVisibleCount;
    private List<T> options1Items = new ArrayList<>();
    private Dialog dialog;
    private ListView listView;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int itemsVisibleCount) {
        this.context = context;
        this.optionsSelectListener = listener;
        this.itemsVisibleCount = itemsVisibleCount;
    }

    /** The choices; each is shown by its toString(). The first one starts selected. */
    public void setPicker(List<T> optionsItems) {
        options1Items = optionsItems == null ? new ArrayList<>() : optionsItems;
        if (listView != null) {
            bindItems();
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(createView());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        bindItems();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private View createView() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button("取消", density);
        TextView submit = button("确定", density);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The choices show in a single-choice ListView rather than on the scrolling wheels the
        // library uses, and the visible count only sets the list's height at 40 dp per row, so 7
        // rows at density 2 give 560 px.
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (itemsVisibleCount * 40 * density)));

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            int position = listView.getCheckedItemPosition();
            if (optionsSelectListener != null && position >= 0 && position < options1Items.size()) {
                optionsSelectListener.onOptionsSelect(position, 0, 0, v);
            }
            dismiss();
        });
        return root;
    }

    private TextView button(String text, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.parseColor("#057dff"));
        int padding = (int) (15 * density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private void bindItems() {
        List<String> texts = new ArrayList<>();
        for (T item : options1Items) {
            texts.add(String.valueOf(item));
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, texts));
        if (!texts.isEmpty()) {
            listView.setItemChecked(0, true);
        }
    }
}
