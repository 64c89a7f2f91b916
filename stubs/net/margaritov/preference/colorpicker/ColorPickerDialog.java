// Stand-in for the colour picker library (net.margaritov.preference.colorpicker): a plain dialog with sliders for the colour.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Old and new colour panels, one slider each for alpha (shown after b(true)), red, green and blue,
 * a hex field (shown after a(true)) and an OK button that hands the new colour to the listener.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private static final String[] LABELS = {"A", "R", "G", "B"};

    private final SeekBar[] bars = new SeekBar[4];
    private final View alphaRow;
    private final EditText hexField;
    private final ColorPickerPanelView newPanel;
    private d listener;
    private int color;
    private boolean updatingHex;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        color = initialColor;
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        int panelHeight = pad * 5;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout panels = new LinearLayout(context);
        ColorPickerPanelView oldPanel = new ColorPickerPanelView(context);
        oldPanel.setColor(initialColor);
        newPanel = new ColorPickerPanelView(context);
        panels.addView(oldPanel, new LinearLayout.LayoutParams(0, panelHeight, 1));
        panels.addView(newPanel, new LinearLayout.LayoutParams(0, panelHeight, 1));
        root.addView(panels);

        View firstRow = null;
        for (int i = 0; i < 4; i++) {
            LinearLayout row = new LinearLayout(context);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setMinWidth(pad * 3);
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setOnSeekBarChangeListener(this);
            row.addView(label);
            row.addView(bars[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(row);
            if (i == 0) {
                firstRow = row;
            }
        }
        alphaRow = firstRow;
        alphaRow.setVisibility(View.GONE);

        hexField = new EditText(context);
        hexField.setSingleLine();
        hexField.setVisibility(View.GONE);
        // In this stub the hex text is applied on every edit once it holds 6 or 8 hex digits,
        // while the library applies it only when the keyboard's done action is pressed.
        hexField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!updatingHex) {
                    applyHex(s.toString());
                }
            }
        });
        root.addView(hexField);

        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        // In this stub an OK button passes the colour to the listener and closes the dialog, while
        // in the library a tap on the new colour panel does that and there is no OK button.
        ok.setOnClickListener(this);
        root.addView(ok);

        setContentView(root);
        setTitle("Color");
        showColor(initialColor, false);
    }

    /** Shows the alpha slider; while it is hidden the chosen colour is opaque. */
    public void b(boolean visible) {
        alphaRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the hex field (#AARRGGBB, or #RRGGBB for opaque). */
    public void a(boolean visible) {
        hexField.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** setOnColorChangedListener */
    public void a(d listener) {
        this.listener = listener;
    }

    /** Sets the sliders and the new panel, and the hex field unless the colour came from it. */
    private void showColor(int value, boolean fromHex) {
        color = value;
        int[] parts = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 4; i++) {
            bars[i].setProgress(parts[i]);
        }
        newPanel.setColor(color);
        if (!fromHex) {
            updatingHex = true;
            hexField.setText(String.format("#%08X", color));
            updatingHex = false;
        }
    }

    private void applyHex(String text) {
        String hex = text.trim().replace("#", "");
        if (hex.length() != 6 && hex.length() != 8) {
            return;
        }
        try {
            long value = Long.parseLong(hex, 16);
            showColor(hex.length() == 6 ? (int) (value | 0xff000000L) : (int) value, true);
        } catch (NumberFormatException e) {
            // Not a colour yet: keep the last one.
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            showColor(Color.argb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(),
                    bars[3].getProgress()), false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.a(alphaRow.getVisibility() == View.VISIBLE ? color : (color | 0xff000000));
        }
        dismiss();
    }
}
