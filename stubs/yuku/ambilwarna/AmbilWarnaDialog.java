// Stand-in for the AmbilWarna colour picker library, which no registry here serves: a small
// working colour picker dialog built in code.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A preview of the colour above red, green and blue bars that set it, with OK and Cancel.
 */
public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final AlertDialog dialog;
    private int color;

    /**
     * The real library picks colour by hue and a saturation-value square; these red, green and
     * blue bars stand in.
     */
    public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
        this.color = color | 0xff000000;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(context);
        preview.setBackgroundColor(this.color);
        int previewHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, previewHeight);
        // The bars hold the red, green and blue parts, at these bit shifts of the colour.
        for (final int shift : new int[] { 16, 8, 0 }) {
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress((this.color >> shift) & 0xff);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    AmbilWarnaDialog.this.color = (AmbilWarnaDialog.this.color & ~(0xff << shift))
                            | (progress << shift);
                    preview.setBackgroundColor(AmbilWarnaDialog.this.color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(this, this.color))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel(this))
                .setOnCancelListener(d -> listener.onCancel(this))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
