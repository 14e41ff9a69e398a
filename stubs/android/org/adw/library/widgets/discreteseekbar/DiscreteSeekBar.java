/*
 * Stand-in for the discreteseekbar library's DiscreteSeekBar: an android.widget.SeekBar (so it
 * reads android:max, android:min and android:progress from XML) that passes each new value,
 * and the current one when the transformer is set, to its NumericTransformer.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {

    public interface NumericTransformer {
        int transform(int value);
    }

    private NumericTransformer numericTransformer;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                transform(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        numericTransformer = transformer;
        transform(getProgress());
    }

    private void transform(int value) {
        if (numericTransformer != null) {
            numericTransformer.transform(value);
        }
    }
}
