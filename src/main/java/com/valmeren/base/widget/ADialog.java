/*
 * Builds and shows a centered, fixed-width dialog from an inflated layout with a title, content
 * text and left and right buttons. The Builder inflates the layout and attaches it to the dialog
 * in its constructor. Hide calls and setButtonListener therefore act on the views at once, while
 * texts and colors are only stored and applied inside show(). Button clicks go to a DialogListener
 * together with the dialog, and the shown code never dismisses it on a click, so that is left to
 * the listener.
 */
package com.valmeren.base.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.valmeren.base.R;

public class ADialog extends AlertDialog {
    public ADialog(Context context) {
        super(context);
    }

    /**
     * A Builder owns one dialog instance, so calling show() again redisplays that same dialog with
     * the current field values.
     */
    public static class Builder {
        public TextView titleView;
        public TextView contentView;
        public TextView leftView;
        public TextView rightView;
        public String title, content, leftText, rightText;
        public View view;
        public Activity activity;
        public ADialog dialog;
        /**
         * Zero in any of these color fields means unset, and the layout's own color is kept.
         */
        public int titleColor,leftTextColor,rightTextColor;

        public Builder(Activity activity) {
            this.activity = activity;
            dialog = new ADialog(activity);
            view = activity.getLayoutInflater().inflate(R.layout.layout_adialog, null);
            titleView = view.findViewById(R.id.tv_title);
            contentView = view.findViewById(R.id.tv_content);
            leftView = view.findViewById(R.id.left);
            rightView = view.findViewById(R.id.right);
            dialog.setView(view);
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color){
            this.titleColor = color;
            return this;
        }

        public Builder setContent(String content){
            this.content = content;
            return this;
        }

        public Builder setLeftTextColor(int color){
            this.leftTextColor = color;
            return this;
        }

        public Builder setLeftText(String leftText){
            this.leftText = leftText;
            return this;
        }

        public Builder setRightTextColor(int color){
            this.rightTextColor = color;
            return this;
        }

        public Builder setRightText(String rightText){
            this.rightText = rightText;
            return this;
        }

        /**
         * Takes effect immediately on the inflated view, unlike the text setters, so it can be
         * called before or after show().
         */
        public Builder hideLeftButton(){
            this.leftView.setVisibility(View.GONE);
            return this;
        }

        public Builder hideContent(){
            this.contentView.setVisibility(View.GONE);
            return this;
        }

        public Builder hideTitle(){
            this.titleView.setVisibility(View.GONE);
            return this;
        }

        /**
         * Replaces the click listeners on both buttons; a null listener is accepted here but
         * throws NullPointerException when a button is clicked.
         */
        public Builder setButtonListener(DialogListener listener){
            view.findViewById(R.id.left).setOnClickListener(view->dispatchLeftClick(listener,view));
            view.findViewById(R.id.right).setOnClickListener(view->dispatchRightClick(listener,view));
            return this;
        }

        private void dispatchLeftClick(DialogListener listener, View view){
            listener.onLeftClick(dialog);
        }

        private void dispatchRightClick(DialogListener listener, View view){
            listener.onRightClick(dialog);
        }

        public interface DialogListener{
            void onLeftClick(ADialog dialog);
            void onRightClick(ADialog dialog);
        }

        public void show(){
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            titleView.setText(title);
            if (titleColor != 0){
                titleView.setTextColor(titleColor);
            }
            contentView.setText(content);
            // Empty or null button text keeps whatever text the layout gives that button.
            if (!TextUtils.isEmpty(leftText)){
                leftView.setText(leftText);
            }
            if (leftTextColor != 0){
                leftView.setTextColor(leftTextColor);
            }

            if (!TextUtils.isEmpty(rightText)){
                rightView.setText(rightText);
            }
            if (rightTextColor != 0){
                rightView.setTextColor(rightTextColor);
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // After showing, the window is centered and an empty BitmapDrawable, which draws
            // nothing, replaces its background.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new BitmapDrawable());
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width comes from SizeUtils.dp2px(320.0F). Height follows the content.
            lp.width = SizeUtils.dp2px(320.0F);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
