// Stand-in for Android-PickerView 4.1.x (com.contrarywind / com.bigkoo.pickerview), written from the app's calls.
// A date/time picker laid over the bottom of the activity's window. Its wheels (year, month, day,
// hour, minute, second) come from the caller's layout, found by those id names, or are built here
// when there is no layout. The wheels always stay inside the start..end range: choosing a higher
// unit narrows the ranges of the lower ones. Every change goes to the change listener;
// returnData() hands the chosen date to the select listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final Context context;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final WheelView[] wheels = new WheelView[6];
    /** Chosen values; the month is 1..12. */
    private final int[] values = new int[6];
    private final int[] start = new int[6];
    private final int[] end = new int[6];
    private final int[] mins = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        options = pickerOptions;
        context = pickerOptions.context;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        initWheels();
    }

    private void initWheels() {
        View content;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            for (int i = 0; i < 6; i++) {
                int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
                View v = id != 0 ? content.findViewById(id) : null;
                wheels[i] = v instanceof WheelView ? (WheelView) v : null;
            }
            int pickerId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View picker = pickerId != 0 ? content.findViewById(pickerId) : null;
            if (picker != null) {
                picker.setBackgroundColor(options.bgColorWheel);
            }
        } else {
            // Without a layout, only a bare row of wheels is built. The library's own default
            // layout also has a title and cancel and confirm buttons above the wheels.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setBackgroundColor(options.bgColorWheel);
            for (int i = 0; i < 6; i++) {
                wheels[i] = new WheelView(context);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            content = row;
        }
        contentContainer.addView(content);
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }

        Calendar startCal = options.startDate;
        Calendar endCal = options.endDate;
        if (startCal == null || endCal == null || startCal.after(endCal)) {
            startCal = Calendar.getInstance();
            startCal.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            endCal = Calendar.getInstance();
            endCal.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            start[i] = startCal.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            end[i] = endCal.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            values[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        if (date.before(startCal)) {
            System.arraycopy(start, 0, values, 0, 6);
        } else if (date.after(endCal)) {
            System.arraycopy(end, 0, values, 0, 6);
        }

        boolean[] type = options.type != null && options.type.length == 6 ? options.type : new boolean[6];
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.isCenterLabel(options.isCenterLabel);
            wheel.setLabel(options.labels != null && options.labels.length == 6 ? options.labels[i] : null);
            wheel.setTextXOffset(options.xOffsets != null && options.xOffsets.length == 6 ? options.xOffsets[i] : 0);
            final int level = i;
            wheel.setOnItemSelectedListener(index -> {
                values[level] = mins[level] + index;
                refresh(level + 1);
                if (options.timeSelectChangeListener != null) {
                    options.timeSelectChangeListener.onTimeSelectChanged(getDate());
                }
            });
        }
        refresh(0);
    }

    /** Recomputes the range of each wheel from the given one down, and keeps each value inside it. */
    private void refresh(int fromLevel) {
        for (int level = fromLevel; level < 6; level++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < level; j++) {
                atStart &= values[j] == start[j];
                atEnd &= values[j] == end[j];
            }
            int min = atStart ? start[level] : lowest(level);
            int max = atEnd ? end[level] : highest(level);
            values[level] = Math.max(min, Math.min(max, values[level]));
            mins[level] = min;
            if (wheels[level] != null) {
                wheels[level].setAdapter(new NumericWheelAdapter(min, max));
                wheels[level].setCurrentItem(values[level] - min);
            }
        }
    }

    private int lowest(int level) {
        return level == 1 || level == 2 ? 1 : 0;
    }

    private int highest(int level) {
        switch (level) {
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return c.getTime();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decor = decorView();
        if (decor != null) {
            // The picker is added at once, with no animation. The library slides it in from the
            // bottom.
            decor.addView(rootView);
            rootView.requestFocus();
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            // The picker is removed at once. The library first plays an out animation and removes
            // the view when the animation ends.
            parent.removeView(rootView);
        }
    }

    /** Hands the chosen date to the select listener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            // The view argument is always null here. The library passes the view that was last
            // clicked.
            options.timeSelectListener.onTimeSelect(getDate(), null);
        }
    }

    /** The container of the picker's content, laid at the bottom of the window. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    private ViewGroup decorView() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            return (ViewGroup) ((Activity) c).getWindow().getDecorView();
        }
        return null;
    }
}
