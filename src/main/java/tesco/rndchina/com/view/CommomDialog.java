/*
 * Shows a dialog with an optional title, a message, and cancel and confirm buttons, built from
 * dialog_commom when it is first created. The listener receives the dialog and whether confirm was
 * pressed. Neither button dismisses the dialog itself, and a touch outside does not cancel it.
 */
package tesco.rndchina.com.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tesco.rndchina.com.R;

/**
 * A question with a cancel and a confirm button. Both report to the listener, which dismisses.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private String content;
    private String title;
    private OnCloseListener listener;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads the title only once;
     * it returns this so calls can be chained.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);
        TextView titleTxt = (TextView) findViewById(R.id.tv_dialog_commom_title);
        TextView contentTxt = (TextView) findViewById(R.id.tv_dialog_commom_content);
        // Without a title, the title view keeps the visibility set in the layout.
        if (title != null) {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        contentTxt.setText(content);
        findViewById(R.id.tv_dialog_commom_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_commom_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // A click on any button other than confirm, which here means cancel, reports false.
            listener.onClick(this, v.getId() == R.id.tv_dialog_commom_confirm);
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
