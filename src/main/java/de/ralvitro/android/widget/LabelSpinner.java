/*
 * Shows a label next to a spinner, both taken from the inflated child layout, and treats the
 * spinner's selection as this widget's text. getText reads the selected item, and setText looks
 * the string up in an ArrayAdapter to select it.
 */
package de.ralvitro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import de.ralvitro.android.R;

public class LabelSpinner extends LinearLayout
{
    TextView text;

    Spinner spinner;

    public LabelSpinner(Context context)
    {
        this(context, null);
    }
    
    public LabelSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Both child views are looked up only after inflation has added them, so text and spinner
        // stay null until then and the methods below must not run earlier.
        text = (TextView)findViewById(R.id.label);
        spinner = (Spinner)findViewById(R.id.spinner);
    }

    public String getText()
    {
        return spinner.getSelectedItem().toString();
    }
    
    public void setText(String text)
    {
        SpinnerAdapter adapter = spinner.getAdapter();
        if(adapter instanceof ArrayAdapter) {
            ArrayAdapter<String> arrayAdapter = (ArrayAdapter<String>)adapter;
            // getPosition finds the index of the entry equal to the given string, and the spinner
            // then selects that index.
            int position = arrayAdapter.getPosition(text);
            spinner.setSelection(position);
        } else {
            System.err.println(text + " could not be set because it's no array adapter");
        }
    }

    public Spinner getSpinner()
    {
        return spinner;
    }

}
